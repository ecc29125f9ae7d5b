// Part of the stand-in for the app's server (not available): the cloud disk, teaching resources and the file server (keeps the bytes of every area's files, seeded or uploaded, by file id and serves them back).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DiskApi extends Area {

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "getCludDocList":
                return getCludDocList(p.get("account"));
            case API + "getList":
                return getList(p.get("gns"));
            case API + "createNewCloudeFolder":
                return createFolder(p.get("account"), p.get("gns"), p.get("folderName"));
            case API + "deleteFolder":
            case API + "deleteFile":
                return delete(p.get("gns"));
            case API + "fileAuth":
                return fileAuth(p.get("account"), p.get("docid"));
            case API + "getShareDocList":
                return getShareDocList(p.get("account"), p.get("type"));
            case API + "cloudSearch":
                return cloudSearch(p.get("account"), p.get("fileName"));
            case API + "getGradationList":
                return getGradationList(p);
            case API + "getResourceTypeList":
                return reply(true, "", array("resourceTypes"));
            default:
                return null;
        }
    }

    @Override
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        switch (path) {
            case API + "uploadCloudImage":
                send(ex, upload(multipart(ex, body)));
                return true;
            case API + "getTeachResourceList":
                send(ex, getTeachResourceList(multipart(ex, body)));
                return true;
            case "/filesystem/file/convertResult":
                send(ex, convertResult(query(ex.getRequestURI().getRawQuery()).get("fileId")));
                return true;
            case API + "cloud/downloadFile":
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                JsonObject file = find("cloudFiles", "docid", q.get("gns"));
                if (file == null || file.get("type").getAsInt() != 2) return false;
                sendFile(ex, Base64.getDecoder().decode(str(file, "content")), str(file, "name"));
                return true;
            default:
                // 文件服务器上的文件（各区的图片、附件、视频等）：data、originaldata、thumbnail、download、player 按路径末段的文件 id 取，别的按整个路径
                JsonObject stored = find("diskFiles", "id", path.replaceFirst("^/filesystem/(file/(data|originaldata|thumbnail|download)|player)/", ""));
                if (stored == null) return false;
                sendFile(ex, Base64.getDecoder().decode(str(stored, "content")), str(stored, "name"));
                return true;
        }
    }

    // ---------- 云盘 ----------

    // 云盘首页的分类：自己的个人文档和公共的文档库
    private JsonObject getCludDocList(String account) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("cloudDocs")) {
            String owner = str(e.getAsJsonObject(), "account");
            if (owner.isEmpty() || owner.equals(account)) data.add(e);
        }
        return reply(true, "", data);
    }

    // 一个文件夹下的文件夹和文件
    private JsonObject getList(String gns) {
        JsonArray dirs = new JsonArray();
        JsonArray files = new JsonArray();
        for (JsonObject f : children(gns)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"docid", "name", "size", "modified", "type"}) item.add(key, f.get(key));
            (f.get("type").getAsInt() == 1 ? dirs : files).add(item);
        }
        JsonObject data = new JsonObject();
        data.add("dirfilelist", dirs);
        data.add("fileinfolist", files);
        return reply(true, "", data);
    }

    private List<JsonObject> children(String gns) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("cloudFiles")) {
            if (str(e.getAsJsonObject(), "parent").equals(gns)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject createFolder(String account, String gns, String folderName) {
        if (folderName == null || folderName.trim().isEmpty()) return reply(false, "请输入文件夹名称", null);
        for (JsonObject f : children(gns)) {
            if (str(f, "name").equals(folderName)) return reply(false, "已存在同名文件夹", null);
        }
        array("cloudFiles").add(entry(gns, folderName, 1, null, account));
        return reply(true, "新建成功", null);
    }

    private JsonObject entry(String parent, String name, int type, byte[] content, String account) {
        JsonObject f = new JsonObject();
        f.addProperty("docid", parent + "/" + name);
        f.addProperty("parent", parent);
        f.addProperty("name", name);
        f.addProperty("type", type);
        f.addProperty("size", content == null ? 0 : content.length);
        f.addProperty("modified", System.currentTimeMillis() * 1000);
        f.addProperty("owner", account);
        if (content != null) f.addProperty("content", Base64.getEncoder().encodeToString(content));
        return f;
    }

    private JsonObject delete(String gns) {
        JsonObject f = find("cloudFiles", "docid", gns);
        if (f == null) return reply(false, "文件不存在", null);
        for (JsonObject child : children(gns)) delete(str(child, "docid"));
        array("cloudFiles").remove(f);
        return reply(true, "删除成功", null);
    }

    // 下载权限：自己的文件 1，别人的按文件的 flag（默认 4 可下载），0 为无权限
    private JsonObject fileAuth(String account, String docid) {
        JsonObject f = find("cloudFiles", "docid", docid);
        if (f == null) return reply(false, "文件不存在", null);
        int flag = str(f, "owner").equals(account) ? 1 : f.has("flag") ? f.get("flag").getAsInt() : 4;
        JsonObject auth = new JsonObject();
        auth.addProperty("flag", flag);
        return reply(flag != 0, flag != 0 ? "" : "对不起,您没有下载该文件的权限", auth);
    }

    // type 3 文档库的目录树；type 4 共享给我的文件，放在一个“共享文档”下
    private JsonObject getShareDocList(String account, String type) {
        JsonObject root;
        if ("4".equals(type)) {
            root = document("", "共享文档", -1);
            JsonArray shared = new JsonArray();
            for (JsonElement e : array("cloudFiles")) {
                JsonObject f = e.getAsJsonObject();
                if (f.has("sharedWith") && f.getAsJsonArray("sharedWith").toString().contains("\"" + account + "\"")) {
                    shared.add(tree(f));
                }
            }
            root.add("anyShareCategories", shared);
        } else {
            JsonObject lib = find("cloudDocs", "typename", "文档库");
            root = document(str(lib, "docid"), str(lib, "docname"), -1);
            root.add("anyShareCategories", subtree(str(lib, "docid")));
        }
        JsonArray data = new JsonArray();
        data.add(root);
        return reply(true, "", data);
    }

    private JsonObject document(String docid, String docname, int size) {
        JsonObject d = new JsonObject();
        d.addProperty("docid", docid);
        d.addProperty("docname", docname);
        d.addProperty("size", size);
        return d;
    }

    private JsonObject tree(JsonObject f) {
        boolean folder = f.get("type").getAsInt() == 1;
        JsonObject d = document(str(f, "docid"), str(f, "name"), folder ? -1 : f.get("size").getAsInt());
        d.add("modified", f.get("modified"));
        d.add("anyShareCategories", folder ? subtree(str(f, "docid")) : new JsonArray());
        return d;
    }

    private JsonArray subtree(String gns) {
        JsonArray list = new JsonArray();
        for (JsonObject child : children(gns)) list.add(tree(child));
        return list;
    }

    // 按文件名搜索自己能看到的文件：个人文档、文档库、共享给自己的
    private JsonObject cloudSearch(String account, String fileName) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("cloudFiles")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("type").getAsInt() != 2 || !str(f, "name").contains(fileName == null ? "" : fileName)) continue;
            String docid = str(f, "docid");
            if (!docid.startsWith("gns://" + account + "/") && !docid.startsWith("gns://library/") && !f.has("sharedWith")) continue;
            String name = str(f, "name");
            JsonObject item = new JsonObject();
            item.addProperty("basename", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            item.addProperty("ext", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            item.addProperty("docid", docid);
            item.addProperty("editor", str(f, "owner"));
            item.add("modified", f.get("modified"));
            item.add("size", f.get("size"));
            item.addProperty("parentpath", str(f, "parent"));
            data.add(item);
        }
        return reply(true, "", data);
    }

    private JsonObject upload(Map<String, Object> parts) {
        String account = (String) parts.get("account");
        String gns = (String) parts.get("gns");
        JsonObject folder = find("cloudFiles", "docid", gns);
        if (find("cloudDocs", "docid", gns) == null && (folder == null || folder.get("type").getAsInt() != 1)) {
            return reply(false, "文件夹不存在", null);
        }
        int n = 0;
        for (Map.Entry<String, Object> e : parts.entrySet()) {
            if (!(e.getValue() instanceof byte[])) continue;
            String name = e.getKey().substring(e.getKey().indexOf(':') + 1);
            array("cloudFiles").add(entry(gns, name, 2, (byte[]) e.getValue(), account));
            n++;
        }
        if (n == 0) return reply(false, "没有文件", null);
        return reply(true, "上传成功", null);
    }

    // ---------- 教学资源 ----------

    // 无参数：学段；有 gradationId：该学段的年级；再有 gradeId：学科
    private JsonObject getGradationList(Map<String, String> p) {
        JsonArray data = new JsonArray();
        if (p.containsKey("gradeId")) {
            data = array("resCourses");
        } else if (p.containsKey("gradationId")) {
            for (JsonElement e : array("resGrades")) {
                if (str(e.getAsJsonObject(), "gradationId").equals(p.get("gradationId"))) data.add(e);
            }
        } else {
            data = array("resGradations");
        }
        return reply(true, "", data);
    }

    private JsonObject getTeachResourceList(Map<String, Object> p) {
        String keywords = text(p, "keywords");
        String typeId = text(p, "typeId");
        List<String> filters = text(p, "filtrate").isEmpty() ? new ArrayList<String>() : Arrays.asList(text(p, "filtrate").split(","));
        JsonArray all = new JsonArray();
        for (JsonElement e : array("teachResources")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "title").contains(keywords) || !str(r, "typeCode").startsWith(typeId)) continue;
            if (!matches(r, "gradationId", text(p, "gradationId")) || !matches(r, "gradeId", text(p, "gradeId"))
                    || !matches(r, "courseCode", text(p, "courseCode"))) continue;
            boolean tagged = filters.isEmpty();
            for (String code : filters) tagged |= r.getAsJsonArray("tags").toString().contains("\"" + code + "\"");
            if (tagged) all.add(r);
        }
        int length = Integer.parseInt(text(p, "length").isEmpty() ? "20" : text(p, "length"));
        int start = (Integer.parseInt(text(p, "start").isEmpty() ? "1" : text(p, "start")) - 1) * length;
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && i < start + length; i++) page.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("listData", page);
        return reply(true, "", data);
    }

    private static boolean matches(JsonObject r, String key, String wanted) {
        return wanted.isEmpty() || str(r, key).equals(wanted);
    }

    private static String text(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v instanceof String ? (String) v : "";
    }

    // 视频转码结果：1 已转码，-1 转码中
    private JsonPrimitive convertResult(String fileId) {
        JsonObject r = find("teachResources", "imgId", fileId);
        return new JsonPrimitive(r != null && r.get("converted").getAsBoolean() ? "1" : "-1");
    }

    // ---------- HTTP ----------

    // multipart/form-data：普通字段为 String，文件为 byte[]，文件的键为 “字段名:文件名”
    private static Map<String, Object> multipart(HttpExchange ex, byte[] body) {
        Map<String, Object> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!bm.find()) return parts;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                parts.put(name.group(1) + ":" + file.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                parts.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    // 文件内容，支持 Range（多线程下载）
    private static void sendFile(HttpExchange ex, byte[] content, String name) throws IOException {
        int from = 0;
        int to = content.length - 1;
        int code = 200;
        // Only the forms bytes=N- and bytes=N-M are read. HTTP defines a suffix range such as
        // bytes=-500 as the last 500 bytes, but here it is not matched, so the whole file goes out
        // with 200. A list of ranges gets only its first range, sent as a single 206 part.
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (range.find()) {
            from = Integer.parseInt(range.group(1));
            if (!range.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(range.group(2)));
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
        ex.sendResponseHeaders(code, to - from + 1);
        try (OutputStream stream = ex.getResponseBody()) {
            stream.write(content, from, to - from + 1);
        }
    }
}
