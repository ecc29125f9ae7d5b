// Part of the stand-in for the app's server (not available): online lectures and lessons (活动列表、讲座、视频课例与评论、听评课、协同备课) and the lecture room WebSocket.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

class LectureApi extends Area {

    // 网络研修活动的详情字段，列表里不带
    private static final String[] DETAIL = {"creator", "activityDesc", "schoolYearName", "beginDate", "endDate", "isSendMessage",
            "onlineStatus", "activityRequire", "attachmentPlan", "attachmentFile", "activityPhases", "activitySchools",
            "activityGrades", "activitySubjects"};

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "getNetActionInital":
                return withResult(reply(true, "", store.getAsJsonObject("netActionKeys")));
            case API + "getNetActionList":
                return getNetActionList(p);
            case API + "getNetActionLectureList":
                return getNetActionLectureList(p);
            case API + "getNetWorkActivity":
                return getNetWorkActivity(p.get("activityId"));
            case API + "getCourseVideoList":
                return listOf("courseVideos", "activityId", p.get("activityId"));
            case API + "getVideoComment":
                return getVideoComment(p.get("videoId"));
            case API + "doCommit":
                return doCommit(p);
            case API + "getCooperativeList":
                return getCooperativeList(p.get("userId"), p.get("start"), p.get("length"));
            case API + "getCooperative":
                return listOf("cooperativeSteps", "tpId", p.get("tpId"));
            case API + "getParticipantList":
                return getParticipantList(p.get("tpId"));
            default:
                return null;
        }
    }

    // NetActionActivity 读 result，搜索页读 data：两处放同一份
    private static JsonObject withResult(JsonObject reply) {
        reply.add("result", reply.get("data"));
        return reply;
    }

    // 活动列表：用户参与的顶层活动，按学期、组织形式、状态、类型、年级、学科、关键字筛选，start 为页码(从 1 起)
    private JsonObject getNetActionList(Map<String, String> p) {
        String[][] filters = {{"semester", "semester"}, {"organisation", "organizationType"}, {"activityState", "activityState"},
                {"activityType", "activityType"}, {"grade", "grade"}, {"subhect", "subject"}};
        String title = p.containsKey("title") ? p.get("title") : "";
        int start = Integer.parseInt(p.containsKey("start") ? p.get("start") : "1");
        int length = Integer.parseInt(p.containsKey("length") ? p.get("length") : "20");
        JsonArray found = new JsonArray();
        for (JsonElement e : array("netActions")) {
            JsonObject a = e.getAsJsonObject();
            boolean match = a.get("parentId") == null && isMember(a, p.get("userId")) && str(a, "activityName").contains(title);
            for (String[] f : filters) {
                String want = p.get(f[0]);
                if (want != null && !want.isEmpty() && !str(a, f[1]).equals(want)) match = false;
            }
            if (match) found.add(item(a));
        }
        JsonObject data = new JsonObject();
        data.add("list", page(found, start, length));
        data.addProperty("iTotalRecords", String.valueOf(found.size()));
        return withResult(reply(true, "", data));
    }

    private static boolean isMember(JsonObject activity, String userId) {
        for (JsonElement m : activity.getAsJsonArray("members")) {
            if (m.getAsString().equals(userId)) return true;
        }
        return false;
    }

    // 列表里的一项：状态名从活动状况键值里查
    private JsonObject item(JsonObject a) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "activityName", "organizationType", "businessId"}) {
            if (a.has(key)) item.add(key, a.get(key));
        }
        for (JsonElement e : store.getAsJsonObject("netActionKeys").getAsJsonArray("actionStatusList")) {
            if (str(e.getAsJsonObject(), "name").equals(str(a, "activityState"))) {
                item.addProperty("strStatus", str(e.getAsJsonObject(), "value"));
            }
        }
        return item;
    }

    // 专题活动下的讲座，start 为页码(从 1 起)
    private JsonObject getNetActionLectureList(Map<String, String> p) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array("netActions")) {
            if (str(e.getAsJsonObject(), "parentId").equals(p.get("id"))) found.add(item(e.getAsJsonObject()));
        }
        return reply(true, "", page(found, num(p.get("start"), 1), num(p.get("length"), 20)));
    }

    // 第 start 页(从 1 起)，每页 length 项
    private static JsonArray page(JsonArray found, int start, int length) {
        JsonArray page = new JsonArray();
        for (int i = (start - 1) * length; i >= 0 && i < found.size() && i < start * length; i++) page.add(found.get(i));
        return page;
    }

    // 听评课活动详情：学期名、参与人员从学期和账号里取
    private JsonObject getNetWorkActivity(String id) {
        JsonObject a = find("netActions", "id", id);
        if (a == null) return reply(false, "活动不存在", null);
        JsonObject data = new JsonObject();
        data.add("activityName", a.get("activityName"));
        for (String key : DETAIL) {
            if (a.has(key)) data.add(key, a.get(key));
        }
        for (JsonElement e : store.getAsJsonObject("netActionKeys").getAsJsonArray("termList")) {
            if (str(e.getAsJsonObject(), "id").equals(str(a, "semester"))) data.add("semesterName", e.getAsJsonObject().get("name"));
        }
        JsonArray members = new JsonArray();
        for (JsonElement m : a.getAsJsonArray("members")) {
            JsonObject user = find("accounts", "pk", m.getAsString());
            JsonObject member = new JsonObject();
            member.addProperty("userName", str(user, "fullName"));
            member.addProperty("avatar", str(user, "avatar"));
            members.add(member);
        }
        data.add("activityMembers", members);
        return reply(true, "", data);
    }

    private JsonObject listOf(String name, String key, String value) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array(name)) {
            if (str(e.getAsJsonObject(), key).equals(value)) data.add(e);
        }
        return reply(true, "", data);
    }

    // 视频评论，评论人姓名、头像从账号里取
    private JsonObject getVideoComment(String videoId) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("videoComments")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "videoLessonId").equals(videoId)) continue;
            JsonObject comment = copy(c);
            JsonObject user = find("accounts", "pk", str(c, "commentatorId"));
            comment.addProperty("commentatorName", str(user, "fullName"));
            comment.addProperty("accountAvatar", str(user, "avatar"));
            data.add(comment);
        }
        return reply(true, "", data);
    }

    private JsonObject doCommit(Map<String, String> p) {
        String content = p.containsKey("content") ? p.get("content").trim() : "";
        if (find("accounts", "pk", p.get("commentatorId")) == null) return reply(false, "用户不存在", null);
        if (content.isEmpty()) return reply(false, "评论内容不能为空", null);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "vc" + System.nanoTime());
        comment.addProperty("videoLessonId", p.get("videoLessonId"));
        comment.addProperty("commentatorId", p.get("commentatorId"));
        comment.addProperty("content", content);
        comment.addProperty("sTime", p.get("sTime"));
        comment.addProperty("eTime", p.get("eTime"));
        comment.addProperty("createTime", now());
        array("videoComments").add(comment);
        return reply(true, "评论成功", null);
    }

    // 用户参与的协同备课，主讲人为 type 1 的参与人，start 为页码(从 1 起)
    private JsonObject getCooperativeList(String userId, String start, String length) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array("cooperatives")) {
            JsonObject c = e.getAsJsonObject();
            boolean joined = false;
            JsonObject item = copy(c);
            item.remove("participants");
            for (JsonElement p : c.getAsJsonArray("participants")) {
                JsonObject part = p.getAsJsonObject();
                if (str(part, "userId").equals(userId)) joined = true;
                if (str(part, "type").equals("1")) item.addProperty("mainUser", str(find("accounts", "pk", str(part, "userId")), "fullName"));
            }
            if (joined) found.add(item);
        }
        return reply(true, "", page(found, num(start, 1), num(length, 20)));
    }

    private JsonObject getParticipantList(String tpId) {
        JsonObject c = find("cooperatives", "id", tpId);
        if (c == null) return reply(false, "协同备课不存在", null);
        JsonArray data = new JsonArray();
        for (JsonElement p : c.getAsJsonArray("participants")) {
            JsonObject part = p.getAsJsonObject();
            JsonObject user = find("accounts", "pk", str(part, "userId"));
            JsonObject info = copy(part);
            info.addProperty("userName", str(user, "fullName"));
            info.addProperty("image", str(user, "avatar"));
            data.add(info);
        }
        return reply(true, "", data);
    }

    /**
     * 讲座的在线互动房间：ws://host:wsPort/appserver/echo?(URL 编码的)fullName=..&amp;roomId=..&amp;avatar=..&amp;userId=..
     * 进出房间时向房间里每人发在线人员(type 0)，评论连同在线人员发给房间里每个人；空消息(保持连接)不转发
     */
    static class Rooms {
        static final String PATH = "/appserver/echo";

        private final Map<WebSocket, JsonObject> users = new LinkedHashMap<>();

        synchronized void join(WebSocket conn, String path, JsonObject store) {
            JsonObject user = new JsonObject();
            String query = path.contains("?") ? path.substring(path.indexOf('?') + 1) : "";
            try {
                query = URLDecoder.decode(query, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) user.addProperty(pair.substring(0, i), pair.substring(i + 1));
            }
            // 握手里的非 ASCII 字符会丢失：姓名、头像以账号为准
            synchronized (store) {
                for (JsonElement e : store.getAsJsonArray("accounts")) {
                    JsonObject account = e.getAsJsonObject();
                    if (str(account, "pk").equals(str(user, "userId"))) {
                        user.addProperty("fullName", str(account, "fullName"));
                        user.addProperty("avatar", str(account, "avatar"));
                    }
                }
            }
            users.put(conn, user);
            JsonObject notice = new JsonObject();
            notice.addProperty("type", 0);
            send(str(user, "roomId"), notice);
        }

        synchronized void leave(WebSocket conn) {
            JsonObject user = users.remove(conn);
            if (user == null) return;
            JsonObject notice = new JsonObject();
            notice.addProperty("type", 0);
            send(str(user, "roomId"), notice);
        }

        synchronized void say(WebSocket conn, String message) {
            JsonObject user = users.get(conn);
            if (user == null || message.trim().isEmpty()) return;
            JsonObject comment = new JsonParser().parse(message).getAsJsonObject();
            if (str(comment, "content").trim().isEmpty()) return;
            comment.addProperty("from", str(user, "userId"));
            comment.addProperty("fromName", str(user, "fullName"));
            comment.addProperty("avar", str(user, "avatar"));
            send(str(user, "roomId"), comment);
        }

        private void send(String roomId, JsonObject message) {
            JsonArray online = new JsonArray();
            for (JsonObject u : users.values()) {
                if (!str(u, "roomId").equals(roomId)) continue;
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(u, "userId"));
                bean.addProperty("name", str(u, "fullName"));
                bean.addProperty("avar", str(u, "avatar"));
                online.add(bean);
            }
            message.add("users", online);
            for (Map.Entry<WebSocket, JsonObject> e : users.entrySet()) {
                if (str(e.getValue(), "roomId").equals(roomId) && e.getKey().isOpen()) e.getKey().send(message.toString());
            }
        }
    }
}
