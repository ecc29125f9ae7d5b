// Part of the stand-in for the app's server (not available): class posts with comments and reading marks, personal posts (weibo) with comments, likes and forwards, follows.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PostApi extends Area {

    private int nextId = 1;

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "loadClassGroupList":
                return reply(true, "", classesOf(p.get("userId")));
            case API + "loadClassPostList":
                return loadClassPostList(p);
            case API + "getCommitList":
                return getCommitList(p.get("id"), p.get("pageNumber"), p.get("pageSize"));
            case API + "commitComment":
                return addComment("classComments", "classPosts", p);
            case API + "markRead":
                return markRead(p.get("userId"), p.get("postId"));
            case API + "deletePostItem":
                return deletePost("classPosts", "classComments", p.get("postId"), p.get("userId"));
            case API + "classGroupMb":
                return classGroupMb(p.get("clsOrGroupId"));
            case API + "loadPersonalPost":
                return loadPersonalPost(p);
            case API + "getWeiboCommitList":
                return getWeiboCommitList(p.get("postId"));
            case API + "commitWeiboComment":
                return addComment("weiboComments", "weiboPosts", p);
            case API + "parase":
                return parase(p.get("userId"), p.get("weiboId"));
            case API + "addContentNot":
                return forward(p);
            case API + "deleteWeibo":
                return deletePost("weiboPosts", "weiboComments", p.get("postId"), p.get("userId"));
            case API + "getFocusUserList":
                return focusList(p.get("userId"), true);
            case API + "getFocusList":
                return focusList(p.get("userId"), false);
            case API + "loadweiboUserList":
                return loadweiboUserList(p.get("userId"));
            case API + "lectUser":
                return lectUser(p.get("userId"), p.get("filter"));
            case API + "focuseCancelOrAdd":
                return focuseCancelOrAdd(p.get("userId"), p.get("focusId"), p.get("focused"));
            default:
                return null;
        }
    }

    // 带文件的发布是 multipart
    @Override
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        if (!path.equals(API + "commitDynamic") && !path.equals(API + "publishPersonalPost")) return false;
        Map<String, String> p = new HashMap<>();
        List<String> files = new ArrayList<>();
        parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body, p, files);
        JsonObject reply;
        synchronized (store) {
            if (path.equals(API + "commitDynamic")) {
                reply = commitDynamic(p, files);
            } else {
                List<String> authority = new ArrayList<>();
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        if (pair.startsWith("authority=")) authority.add(URLDecoder.decode(pair.substring(10), "UTF-8"));
                    }
                }
                reply = publishPersonalPost(p, files, authority);
            }
        }
        send(ex, reply);
        return true;
    }

    // ---------- 班级动态 ----------

    private JsonArray classesOf(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("postClasses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonArray("teachers").contains(new JsonPrimitive(userId))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(c, "id"));
                item.addProperty("name", str(c, "name"));
                item.addProperty("userId", userId);
                list.add(item);
            }
        }
        return list;
    }

    private JsonObject loadClassPostList(Map<String, String> p) {
        String userId = p.get("userId");
        String classId = p.get("classId");
        List<String> classes = new ArrayList<>();
        for (JsonElement e : classesOf(userId)) classes.add(str(e.getAsJsonObject(), "id"));
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : array("classPosts")) {
            JsonObject post = e.getAsJsonObject();
            String cls = str(post, "classId");
            if (classes.contains(cls) && (classId == null || classId.isEmpty() || classId.equals(cls))) posts.add(post);
        }
        posts.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
        JsonArray list = new JsonArray();
        for (JsonObject post : page(posts, num(p.get("start")), num(p.get("length")))) list.add(classPostInfo(post, userId));
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(posts.size()));
        data.add("list", list);
        return reply(true, "", data);
    }

    private JsonObject classPostInfo(JsonObject post, String userId) {
        JsonObject author = user(str(post, "userId"));
        JsonObject cls = find("postClasses", "id", str(post, "classId"));
        int members = cls.getAsJsonArray("members").size();
        JsonArray readBy = post.getAsJsonArray("readBy");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"content", "publishTime", "commentStatus", "voiceUrl", "voiceTimeLength", "videoUrl", "thumbnailImage", "userId"}) {
            info.addProperty(key, str(post, key));
        }
        info.addProperty("id", str(post, "id"));
        info.addProperty("dtId", str(post, "id"));
        info.addProperty("fullName", str(author, "fullName"));
        info.addProperty("avatar", str(author, "avatar"));
        info.addProperty("commentTotal", String.valueOf(count("classComments", str(post, "id"))));
        info.addProperty("readTotal", String.valueOf(members));
        info.addProperty("markReadTotal", String.valueOf(readBy.size()));
        info.addProperty("unReadTotal", String.valueOf(members - readBy.size()));
        info.addProperty("currentReadStatus", readBy.contains(new JsonPrimitive(userId)) ? "1" : "0");
        info.addProperty("enableDelete", str(post, "userId").equals(userId) ? "1" : "0");
        JsonArray receivers = new JsonArray();
        for (JsonElement id : post.getAsJsonArray("receivers")) {
            for (JsonElement m : cls.getAsJsonArray("members")) {
                if (str(m.getAsJsonObject(), "id").equals(id.getAsString())) {
                    JsonObject r = new JsonObject();
                    r.addProperty("fullName", str(m.getAsJsonObject(), "fullName"));
                    r.addProperty("avatar", str(m.getAsJsonObject(), "avatar"));
                    receivers.add(r);
                }
            }
        }
        info.add("receivers", receivers);
        JsonArray images = new JsonArray();
        for (JsonElement name : post.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("imageTitle", name.getAsString());
            image.addProperty("imageUrl", name.getAsString());
            image.addProperty("thumbnailImage", name.getAsString());
            images.add(image);
        }
        info.add("images", images);
        return info;
    }

    private JsonObject getCommitList(String postId, String pageNumber, String pageSize) {
        JsonArray all = comments("classComments", postId);
        int size = num(pageSize, 20);
        int from = (num(pageNumber, 1) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) rows.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(all.size()));
        data.add("rows", rows);
        return coded(reply(true, "", data), "0");
    }

    private JsonObject markRead(String userId, String postId) {
        JsonObject post = find("classPosts", "id", postId);
        if (post == null) return reply(false, "动态不存在", null);
        JsonArray readBy = post.getAsJsonArray("readBy");
        if (!readBy.contains(new JsonPrimitive(userId))) readBy.add(userId);
        return coded(reply(true, "已标记为已读", null), "0");
    }

    private JsonObject classGroupMb(String classId) {
        JsonObject cls = find("postClasses", "id", classId);
        if (cls == null) return reply(false, "请先选择班级", new JsonArray());
        return reply(true, "", cls.getAsJsonArray("members"));
    }

    private JsonObject commitDynamic(Map<String, String> p, List<String> files) {
        String userId = p.get("userId");
        String classId = p.get("clsOrGroupId");
        String content = p.containsKey("content") ? p.get("content").trim() : "";
        boolean inClass = false;
        for (JsonElement e : classesOf(userId)) inClass |= str(e.getAsJsonObject(), "id").equals(classId);
        if (!inClass) return reply(false, "请先选择班级", null);
        if (content.isEmpty() && files.isEmpty()) return reply(false, "请先输入内容", null);
        JsonObject post = new JsonObject();
        post.addProperty("id", "cp" + (nextId++));
        post.addProperty("classId", classId);
        post.addProperty("userId", userId);
        post.addProperty("content", content);
        post.addProperty("publishTime", now());
        post.addProperty("commentStatus", p.get("commentStatus"));
        JsonArray images = new JsonArray();
        for (String file : files) {
            if (file.startsWith("pictureFiles")) images.add(file.substring(file.indexOf('=') + 1));
            if (file.startsWith("videoFile")) {
                post.addProperty("videoUrl", file.substring(file.indexOf('=') + 1));
                post.addProperty("thumbnailImage", file.substring(file.indexOf('=') + 1) + ".jpg");
            }
            if (file.startsWith("voiceFile")) {
                post.addProperty("voiceUrl", file.substring(file.indexOf('=') + 1));
                post.addProperty("voiceTimeLength", p.get("voiceTimeLength"));
            }
        }
        post.add("images", images);
        JsonArray receivers = new JsonArray();
        String at = p.get("atUserIds");
        if (at != null && !at.isEmpty()) {
            for (String id : at.split(",")) receivers.add(id);
        }
        post.add("receivers", receivers);
        post.add("readBy", new JsonArray());
        array("classPosts").add(post);
        return reply(true, "发布成功", null);
    }

    // ---------- 个人动态 ----------

    private JsonObject loadPersonalPost(Map<String, String> p) {
        String userId = p.get("userId");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : array("weiboPosts")) {
            JsonObject post = e.getAsJsonObject();
            if (visible(post, userId)) posts.add(post);
        }
        posts.sort((a, b) -> str(b, "publicTime").compareTo(str(a, "publicTime")));
        JsonArray records = new JsonArray();
        for (JsonObject post : page(posts, Math.max(num(p.get("start")) - 1, 0), num(p.get("length")))) {
            records.add(personalPostInfo(post, userId));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", posts.size());
        result.add("records", records);
        JsonObject r = reply(true, "", null);
        r.add("result", result);
        return r;
    }

    // 自己的、所关注的人公开的、或发给自己所在分组的
    private boolean visible(JsonObject post, String userId) {
        String author = str(post, "userId");
        if (author.equals(userId)) return true;
        if (!"1".equals(str(post, "viewType"))) return follows(userId, author);
        // 分组：ContactApi 的 myGroups，成员的 yhid 为用户 id
        for (JsonElement g : post.getAsJsonArray("authority")) {
            JsonObject group = find("myGroups", "id", g.getAsString());
            if (group != null && inGroup(group, userId)) return true;
        }
        return false;
    }

    private JsonObject personalPostInfo(JsonObject post, String userId) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "userId", "content", "publicTime", "type", "videoUrl", "zfUser"}) {
            info.addProperty(key, str(post, key));
        }
        JsonObject author = user(str(post, "userId"));
        info.addProperty("userName", str(author, "fullName"));
        info.addProperty("avatar", str(author, "avatar"));
        info.add("image", post.get("image"));
        info.add("thumbnailImage", post.get("image"));
        info.addProperty("plTotal", count("weiboComments", str(post, "id")));
        info.addProperty("zfTotal", post.get("zfTotal").getAsInt());
        JsonArray likes = post.getAsJsonArray("likes");
        info.addProperty("dzTotal", likes.size());
        info.addProperty("sfdz", likes.contains(new JsonPrimitive(userId)) ? 1 : 0);
        info.addProperty("sfgz", follows(userId, str(post, "userId")) ? 1 : 0);
        JsonObject parent = new JsonObject();
        JsonObject source = find("weiboPosts", "id", str(post, "parentId"));
        parent.addProperty("id", source == null ? "" : str(source, "id"));
        if (source != null) {
            parent.addProperty("name", str(user(str(source, "userId")), "fullName"));
            parent.addProperty("content", str(source, "content"));
            parent.addProperty("type", num(str(source, "type")));
        }
        info.add("parent", parent);
        return info;
    }

    private JsonObject getWeiboCommitList(String postId) {
        JsonObject data = new JsonObject();
        data.add("data", comments("weiboComments", postId));
        return reply(true, "", data);
    }

    private JsonObject parase(String userId, String weiboId) {
        JsonObject post = find("weiboPosts", "id", weiboId);
        if (post == null) return reply(false, "动态不存在", null);
        JsonArray likes = post.getAsJsonArray("likes");
        if (likes.remove(new JsonPrimitive(userId))) return reply(true, "取消点赞", null);
        likes.add(userId);
        return reply(true, "点赞成功", null);
    }

    // 转发：parentId 是原动态
    private JsonObject forward(Map<String, String> p) {
        JsonObject source = find("weiboPosts", "id", p.get("parentId"));
        if (source == null) return reply(false, "原动态不存在", null);
        source.addProperty("zfTotal", source.get("zfTotal").getAsInt() + 1);
        JsonObject post = personalPost(p.get("publisherId"), p.containsKey("content") ? p.get("content") : "", "2", "0");
        post.addProperty("parentId", str(source, "id"));
        String zfUser = p.get("atPersonName");
        post.addProperty("zfUser", zfUser == null || zfUser.isEmpty() ? str(user(str(source, "userId")), "fullName") : zfUser);
        array("weiboPosts").add(post);
        return reply(true, "转发成功", null);
    }

    private JsonObject publishPersonalPost(Map<String, String> p, List<String> files, List<String> authority) {
        String content = p.containsKey("content") ? p.get("content").trim() : "";
        if (content.isEmpty()) return reply(false, "请先输入内容", null);
        String viewType = p.containsKey("viewType") ? p.get("viewType") : "0";
        if (viewType.equals("1") && authority.isEmpty()) return reply(false, "请指定发送范围", null);
        String type = p.containsKey("fileType") ? p.get("fileType") : "2";
        JsonObject post = personalPost(p.get("yhId"), content, type, viewType);
        for (String file : files) {
            String name = file.substring(file.indexOf('=') + 1);
            if (file.startsWith("pictureFiles")) post.getAsJsonArray("image").add(name);
            if (file.startsWith("videoFile")) post.addProperty("videoUrl", name);
        }
        for (String g : authority) post.getAsJsonArray("authority").add(g);
        array("weiboPosts").add(post);
        return reply(true, "发布成功", null);
    }

    private JsonObject personalPost(String userId, String content, String type, String viewType) {
        JsonObject post = new JsonObject();
        post.addProperty("id", "wb" + (nextId++));
        post.addProperty("userId", userId);
        post.addProperty("content", content);
        post.addProperty("publicTime", now());
        post.addProperty("type", type);
        post.addProperty("viewType", viewType);
        post.add("image", new JsonArray());
        post.add("authority", new JsonArray());
        post.add("likes", new JsonArray());
        post.addProperty("zfTotal", 0);
        return post;
    }

    // ---------- 关注 ----------

    private boolean follows(String userId, String focusId) {
        for (JsonElement e : array("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "userId").equals(userId) && str(f, "focusId").equals(focusId)) return true;
        }
        return false;
    }

    // mine：我关注的；否则：关注我的
    private JsonObject focusList(String userId, boolean mine) {
        JsonArray items = new JsonArray();
        for (JsonElement e : array("follows")) {
            JsonObject f = e.getAsJsonObject();
            String other = mine ? str(f, "focusId") : str(f, "userId");
            if (!str(f, mine ? "userId" : "focusId").equals(userId)) continue;
            JsonObject u = focusUser(other);
            u.addProperty("focusStatus", mine || follows(userId, other) ? "1" : "0");
            items.add(u);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        JsonObject r = reply(true, "", null);
        r.add("result", result);
        return r;
    }

    private JsonObject loadweiboUserList(String userId) {
        JsonArray users = new JsonArray();
        for (JsonElement e : array("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (!str(f, "userId").equals(userId)) continue;
            JsonObject u = focusUser(str(f, "focusId"));
            u.addProperty("focusStatus", "1");
            users.add(u);
        }
        JsonObject data = new JsonObject();
        data.add("userList", users);
        return reply(true, "", data);
    }

    private JsonObject lectUser(String userId, String filter) {
        JsonArray list = new JsonArray();
        for (String array : new String[]{"accounts", "weiboUsers"}) {
            for (JsonElement e : array(array)) {
                JsonObject u = e.getAsJsonObject();
                String id = str(u, "pk");
                if (id.equals(userId) || !(str(u, "fullName").contains(filter) || str(u, "account").contains(filter))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("gzrid", id);
                item.addProperty("gzrName", str(u, "fullName"));
                item.addProperty("headimage", str(u, "avatar"));
                item.addProperty("type", follows(userId, id) ? "1" : "0");
                list.add(item);
            }
        }
        return reply(true, "", list);
    }

    private JsonObject focuseCancelOrAdd(String userId, String focusId, String focused) {
        if (user(focusId) == null) return reply(false, "用户不存在", null);
        if ("1".equals(focused)) {
            if (focusId.equals(userId)) return reply(false, "不能关注自己", null);
            if (!follows(userId, focusId)) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", userId);
                f.addProperty("focusId", focusId);
                array("follows").add(f);
            }
            return reply(true, "关注成功", null);
        }
        for (Iterator<JsonElement> it = array("follows").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            if (str(f, "userId").equals(userId) && str(f, "focusId").equals(focusId)) it.remove();
        }
        return reply(true, "取消关注成功", null);
    }

    private JsonObject focusUser(String id) {
        JsonObject u = user(id);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", str(u, "fullName"));
        item.addProperty("headimage", str(u, "avatar"));
        return item;
    }

    // ---------- 共用 ----------

    private JsonObject addComment(String comments, String posts, Map<String, String> p) {
        JsonObject post = find(posts, "id", p.get("postId"));
        if (post == null) return reply(false, "动态不存在", null);
        String content = p.containsKey("content") ? p.get("content").trim() : "";
        if (content.isEmpty()) return reply(false, "评论内容不能为空", null);
        if ("0".equals(str(post, "commentStatus"))) return reply(false, "该动态不允许评论", null);
        JsonObject author = user(p.get("userId"));
        JsonObject c = new JsonObject();
        c.addProperty("id", "cm" + (nextId++));
        c.addProperty("postId", str(post, "id"));
        c.addProperty("userId", p.get("userId"));
        c.addProperty("userName", str(author, "fullName"));
        c.addProperty("avatar", str(author, "avatar"));
        c.addProperty("replyUserId", p.containsKey("replyUserId") ? p.get("replyUserId") : "");
        c.addProperty("content", content);
        c.addProperty("piTime", now());
        array(comments).add(c);
        return reply(true, "评论成功", null);
    }

    private JsonArray comments(String comments, String postId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(comments)) {
            if (str(e.getAsJsonObject(), "postId").equals(postId)) list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> str(b, "piTime").compareTo(str(a, "piTime")));
        JsonArray rows = new JsonArray();
        for (JsonObject c : list) rows.add(c);
        return rows;
    }

    private int count(String comments, String postId) {
        return comments(comments, postId).size();
    }

    private JsonObject deletePost(String posts, String comments, String postId, String userId) {
        JsonObject post = find(posts, "id", postId);
        if (post == null) return reply(false, "动态不存在", null);
        if (!str(post, "userId").equals(userId)) return reply(false, "只能删除自己的动态", null);
        array(posts).remove(post);
        for (Iterator<JsonElement> it = array(comments).iterator(); it.hasNext(); ) {
            if (str(it.next().getAsJsonObject(), "postId").equals(postId)) it.remove();
        }
        return coded(reply(true, "删除成功", null), "0");
    }

    private JsonObject user(String id) {
        JsonObject u = find("accounts", "pk", id);
        return u != null ? u : find("weiboUsers", "pk", id);
    }

    private static <T> List<T> page(List<T> all, int page, int length) {
        if (length <= 0) return all;
        int from = Math.min(page * length, all.size());
        return all.subList(from, Math.min(from + length, all.size()));
    }

    private static int num(String s) {
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    // 表单字段放进 p，文件记为 "字段名=文件名"
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> p, List<String> files) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return;
        String text = new String(body, "ISO-8859-1");
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        Pattern filename = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            Matcher n = name.matcher(headers);
            if (!n.find()) continue;
            Matcher f = filename.matcher(headers);
            if (f.find()) {
                files.add(n.group(1) + "=" + f.group(1));
            } else {
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                p.put(n.group(1), new String(value.getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
    }
}
