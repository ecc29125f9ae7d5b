// Part of the stand-in for the app's server (not available): notices and system messages (lists, detail, receipts, star, delete, search, posting a notice with its attachments).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * messages：每个接收人一份（userId 为接收人，noticeId 为同一条通知的各份共有的 id，没有时即 id）；
 * category 0 为系统消息，1 为通知公告；deleted 为接收人删除，senderDeleted 为发送人从已发送中删除
 */
class NoticeApi extends Area {

    static final String MSG = "/msgsystem/";
    private static final String FILE = "/filesystem/file/originaldata/";

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case MSG + "getSystemMessageDtail":
                return detail(p.get("userId"), p.get("id"));
            case MSG + "deleteMsg":
                return delete(p.get("userId"), p.get("msgId"));
            case MSG + "starMsg":
                return star(p.get("userId"), p.get("status"), p.get("id"));
            case MSG + "getReceiptList":
                return receipts(p.get("value"), p.get("msgId"));
            case API + "sysSearchPost":
                return search(p.get("userId"), p.get("read"), p.get("star"), p.get("delete"), p.get("key"));
            default:
                return null;
        }
    }

    @Override
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (path.equals(MSG + "loadMsgList")) {
            send(ex, list(json(body)));
        } else if (path.equals(MSG + "markSystemMessage")) {
            send(ex, mark(q.get("userId"), q.get("id"), new String(body, "UTF-8")));
        } else if (path.equals(API + "postAnnounce")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            send(ex, post(type, body));
        } else if (path.startsWith(FILE) && find("noticeFiles", "id", path.substring(FILE.length())) != null) {
            JsonObject file = find("noticeFiles", "id", path.substring(FILE.length()));
            send(ex, str(file, "contenttype"), Base64.getDecoder().decode(str(file, "data")));
        } else {
            return false;
        }
        return true;
    }

    // 列表：filter 为 "userId=..;category=.." （收到的）或 "category=..;creatorId=.."（已发送的），可带 search=关键字
    private JsonObject list(JsonObject param) {
        Map<String, String> f = new HashMap<>();
        for (String pair : str(param, "filter").split(";")) {
            int i = pair.indexOf('=');
            if (i > 0) f.put(pair.substring(0, i), pair.substring(i + 1));
        }
        String creatorId = f.get("creatorId");
        List<JsonObject> found = new ArrayList<>();
        Set<String> notices = new HashSet<>();
        for (JsonElement e : array("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (f.containsKey("category") && !str(m, "category").equals(f.get("category"))) continue;
            if (f.containsKey("search") && !matches(m, f.get("search"))) continue;
            if (creatorId != null) {
                if (str(m, "creatorId").equals(creatorId) && !flag(m, "senderDeleted") && notices.add(noticeId(m))) found.add(sent(m));
            } else if (str(m, "userId").equals(f.get("userId")) && !flag(m, "deleted")) {
                found.add(m);
            }
        }
        sortNewest(found);
        int start = num(str(param, "start"), 1);
        int from = Math.min(start - 1, found.size());
        int to = Math.min(from + num(str(param, "length"), 10), found.size());
        JsonArray page = new JsonArray();
        for (JsonObject m : found.subList(from, to)) page.add(m);
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.add("detail", page);
        JsonObject systemmsg = new JsonObject();
        systemmsg.add("item", page);
        data.add("systemmsg", systemmsg);
        data.addProperty("length", found.size());
        data.addProperty("iTotalRecords", String.valueOf(found.size()));
        return reply(true, "", data);
    }

    private JsonObject detail(String userId, String id) {
        JsonObject m = own(userId, id);
        if (m != null) {
            m.addProperty("readit", true);
            m.addProperty("read", "1");
            return reply(true, "", m);
        }
        for (JsonElement e : array("messages")) {
            JsonObject s = e.getAsJsonObject();
            if (noticeId(s).equals(id) && str(s, "creatorId").equals(userId)) return reply(true, "", sent(s));
        }
        return reply(false, "消息不存在", null);
    }

    // 回执：接收人对要回执的通知回复内容
    private JsonObject mark(String userId, String id, String content) {
        JsonObject m = own(userId, id);
        if (m == null) return reply(false, "消息不存在", null);
        m.addProperty("readit", true);
        m.addProperty("read", "1");
        m.addProperty("receipted", true);
        m.addProperty("receiptContent", content);
        m.addProperty("receiptTime", System.currentTimeMillis());
        return reply(true, "回执成功", m);
    }

    private JsonObject delete(String userId, String msgIds) {
        int done = 0;
        for (String id : msgIds == null ? new String[0] : msgIds.split(",")) {
            JsonObject m = own(userId, id);
            if (m != null) {
                m.addProperty("deleted", true);
                done++;
                continue;
            }
            for (JsonElement e : array("messages")) {
                JsonObject s = e.getAsJsonObject();
                if (noticeId(s).equals(id) && str(s, "creatorId").equals(userId)) {
                    s.addProperty("senderDeleted", true);
                    done++;
                }
            }
        }
        return done == 0 ? reply(false, "消息不存在", null) : reply(true, "删除成功", null);
    }

    private JsonObject star(String userId, String status, String id) {
        JsonObject m = own(userId, id);
        if (m == null) return reply(false, "消息不存在", null);
        m.addProperty("starFlag", "1".equals(status));
        return reply(true, "1".equals(status) ? "已加星" : "已取消星标", null);
    }

    // 收到回执的（value 1）或未回执的（value 0）接收人
    private JsonObject receipts(String value, String msgId) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!noticeId(m).equals(msgId) || flag(m, "receipted") != "1".equals(value)) continue;
            JsonObject r = new JsonObject();
            JsonObject user = find("accounts", "pk", str(m, "userId"));
            r.addProperty("receiver", user == null ? str(m, "userId") : str(user, "fullName"));
            r.addProperty("receipt", flag(m, "receipted"));
            r.addProperty("receiptContent", str(m, "receiptContent"));
            r.add("sendTime", m.has("receiptTime") ? m.get("receiptTime") : m.get("createTime"));
            data.add(r);
        }
        return reply(true, "", data);
    }

    // 搜索：已读 / 未读 / 加星 / 已删除，或关键字
    private JsonObject search(String userId, String read, String star, String delete, String key) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "userId").equals(userId) || flag(m, "deleted") != "1".equals(delete)) continue;
            if ("1".equals(read) && !flag(m, "readit") || "0".equals(read) && flag(m, "readit")) continue;
            if ("1".equals(star) && !flag(m, "starFlag")) continue;
            if (key != null && !key.isEmpty() && !matches(m, key)) continue;
            found.add(m);
        }
        sortNewest(found);
        JsonArray list = new JsonArray();
        for (JsonObject m : found) list.add(m);
        JsonObject data = new JsonObject();
        data.add("sysmsg", list);
        return reply(true, "", data);
    }

    // 发布通知：scope all 为全部用户，school 为本校；每个接收人一份，附件存下供下载
    private JsonObject post(String contentType, byte[] body) throws IOException {
        Map<String, String> p = new HashMap<>();
        JsonArray files = new JsonArray();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (b.find()) multipart(body, b.group(1), p, files);
        JsonObject sender = find("accounts", "pk", p.get("userId"));
        if (sender == null) return reply(false, "用户不存在", null);
        if (str(p, "title").trim().isEmpty() || str(p, "content").trim().isEmpty()) return reply(false, "标题和内容不能为空", null);
        String noticeId = next("s");
        long now = System.currentTimeMillis();
        JsonArray receivers = new JsonArray();
        for (JsonElement e : array("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a == sender || "school".equals(p.get("scope")) && !str(a, "companyName").equals(str(sender, "companyName"))) continue;
            JsonObject r = new JsonObject();
            r.addProperty("id", str(a, "pk"));
            r.addProperty("name", str(a, "fullName"));
            r.addProperty("type", 1);
            receivers.add(r);
        }
        for (JsonElement r : receivers) {
            JsonObject msgBody = new JsonObject();
            msgBody.addProperty("subject", p.get("title"));
            msgBody.addProperty("content", p.get("content"));
            msgBody.addProperty("category", "1");
            msgBody.addProperty("receipt", true);
            msgBody.add("receivers", receivers);
            msgBody.add("files", files);
            JsonObject m = new JsonObject();
            m.addProperty("userId", str(r.getAsJsonObject(), "id"));
            m.addProperty("id", next("m"));
            m.addProperty("noticeId", noticeId);
            m.addProperty("content", p.get("title"));
            m.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
            m.addProperty("source", "通知公告");
            m.addProperty("type", "1");
            m.addProperty("read", "0");
            m.addProperty("level", str(p, "level"));
            m.addProperty("creator", str(sender, "fullName"));
            m.addProperty("creatorId", str(sender, "pk"));
            m.addProperty("starFlag", false);
            m.addProperty("readit", false);
            m.addProperty("createTime", now);
            m.addProperty("receipt", true);
            m.addProperty("receipted", false);
            m.addProperty("category", 1);
            m.add("messageBody", msgBody);
            array("messages").add(m);
        }
        return reply(true, "发布成功", null);
    }

    // multipart/form-data：文字字段进 p，文件存进 noticeFiles，其说明进 files
    private void multipart(byte[] body, String boundary, Map<String, String> p, JsonArray files) throws IOException {
        String all = new String(body, "ISO-8859-1");
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (!filename.find()) {
                p.put(name.group(1), new String(value.getBytes("ISO-8859-1"), "UTF-8"));
                continue;
            }
            String fname = new String(filename.group(1).getBytes("ISO-8859-1"), "UTF-8");
            byte[] data = value.getBytes("ISO-8859-1");
            JsonObject file = new JsonObject();
            file.addProperty("id", next("f"));
            file.addProperty("filename", fname);
            file.addProperty("ext", fname.contains(".") ? fname.substring(fname.lastIndexOf('.') + 1) : "");
            file.addProperty("size", data.length);
            file.addProperty("contenttype", "application/octet-stream");
            file.addProperty("uploaddate", now());
            JsonObject stored = copy(file);
            stored.addProperty("data", Base64.getEncoder().encodeToString(data));
            array("noticeFiles").add(stored);
            if (name.group(1).startsWith("pictureFiles")) files.add(file);
        }
    }

    // 发送人看到的一条已发送通知：id 为 noticeId
    private JsonObject sent(JsonObject m) {
        JsonObject s = copy(m);
        s.addProperty("id", noticeId(m));
        s.addProperty("userId", str(m, "creatorId"));
        s.addProperty("readit", true);
        s.addProperty("starFlag", false);
        return s;
    }

    private JsonObject own(String userId, String id) {
        for (JsonElement e : array("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "id").equals(id) && str(m, "userId").equals(userId)) return m;
        }
        return null;
    }

    private static boolean matches(JsonObject m, String key) {
        JsonObject body = m.getAsJsonObject("messageBody");
        return str(m, "content").contains(key) || body != null && (str(body, "subject").contains(key) || str(body, "content").contains(key));
    }

    private static String noticeId(JsonObject m) {
        return m.has("noticeId") ? str(m, "noticeId") : str(m, "id");
    }

    private static boolean flag(JsonObject m, String key) {
        return m.has(key) && m.get(key).getAsBoolean();
    }

    private static String str(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    private static void sortNewest(List<JsonObject> list) {
        list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
    }

    private String next(String prefix) {
        int seq = store.has("noticeSeq") ? store.get("noticeSeq").getAsInt() + 1 : 1;
        store.addProperty("noticeSeq", seq);
        return prefix + "-" + seq;
    }
}
