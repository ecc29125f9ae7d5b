// Part of the stand-in for the app's server (not available): groups (tribes) of the school, the classes and the teachers, their members, and chat messages.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 群：kind 为 school / class / personal；成员 role 99 群主、90 管理员、0 普通成员
 */
class GroupApi extends Area {

    private long nextGroupId = 20001;

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "allClassLists":
                return allClassLists(p.get("userId"));
            case API + "userList":
                return userList(p.get("userId"));
            case API + "getGroupList":
                return getGroupList(p.get("userId"));
            case API + "groupMbList":
                return groupMbList(p.get("groupId"), p.get("pageNumber"), p.get("pageSize"));
            case API + "deleteMenber":
                return deleteMenber(p.get("userId"), p.get("groupId"), p.get("memberIds"));
            case API + "renameGroup":
                return renameGroup(p.get("userId"), p.get("groupId"), p.get("groupName"));
            case API + "delGroups":
                return delGroups(p.get("userId"), p.get("groupId"));
            default:
                return null;
        }
    }

    // 这两个接口的请求体是 JSON
    @Override
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        JsonObject reply;
        if (path.equals(API + "createGroup") && body.length > 0 && body[0] == '{') {
            reply = createGroup(json(body));
        } else if (path.equals(API + "sendMsg")) {
            reply = sendMsg(json(body));
        } else {
            return false;
        }
        send(ex, reply);
        return true;
    }

    // 群组页：学校群、班级群，以及按我的角色分开的个人群
    private JsonObject allClassLists(String userId) {
        JsonObject data = new JsonObject();
        JsonArray classes = new JsonArray(), created = new JsonArray(), admin = new JsonArray(), joined = new JsonArray();
        for (JsonElement e : array("tribes")) {
            JsonObject g = e.getAsJsonObject();
            String role = roleOf(g, userId);
            if (role == null) continue;
            String kind = str(g, "kind");
            if (kind.equals("school")) {
                if (!data.has("tribeInfoLists")) data.add("tribeInfoLists", tribe(g));
            } else if (kind.equals("class")) {
                classes.add(tribe(g));
            } else if (role.equals("99")) {
                created.add(tribe(g));
            } else if (role.equals("90")) {
                admin.add(tribe(g));
            } else {
                joined.add(tribe(g));
            }
        }
        data.add("classList", classes);
        data.add("personalGroupss", created);
        data.add("adminGroup", admin);
        data.add("otgr", joined);
        return reply(true, "", data);
    }

    private static JsonObject tribe(JsonObject g) {
        JsonObject t = new JsonObject();
        t.addProperty("groupId", str(g, "groupId"));
        t.addProperty("groupName", str(g, "groupName"));
        t.addProperty("groupImage", str(g, "groupImage"));
        return t;
    }

    // 班级群组：我所在的班级群和班上的学生
    private JsonObject getGroupList(String userId) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("tribes")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "kind").equals("class") || roleOf(g, userId) == null) continue;
            JsonObject c = new JsonObject();
            for (String key : Arrays.asList("classType", "classId", "groupId", "bzrId")) c.addProperty(key, str(g, key));
            c.addProperty("className", str(g, "groupName"));
            c.addProperty("groupType", str(g, "kind"));
            c.add("list", g.getAsJsonArray("students"));
            data.add(c);
        }
        return reply(true, "", data);
    }

    // 添加成员：我所在的学校群、班级群里的老师，和我的每个班上学生的家长
    private JsonObject userList(String userId) {
        JsonArray teachers = new JsonArray(), parents = new JsonArray();
        List<String> seen = new ArrayList<>(Collections.singletonList(userId));
        for (JsonElement e : array("tribes")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "kind").equals("personal") || roleOf(g, userId) == null) continue;
            for (JsonElement m : g.getAsJsonArray("members")) {
                String id = str(m.getAsJsonObject(), "id");
                if (str(m.getAsJsonObject(), "userType").equals("2") && !seen.contains(id)) {
                    seen.add(id);
                    teachers.add(m);
                }
            }
            if (!str(g, "kind").equals("class")) continue;
            JsonArray elements = new JsonArray();
            for (JsonElement s : g.getAsJsonArray("students")) {
                for (JsonElement p : array("parents")) {
                    JsonObject parent = p.getAsJsonObject();
                    if (!str(parent, "studentId").equals(str(s.getAsJsonObject(), "id"))) continue;
                    JsonObject el = new JsonObject();
                    el.addProperty("id", str(parent, "id"));
                    el.addProperty("fullName", str(s.getAsJsonObject(), "fullName"));
                    el.addProperty("avatar", str(parent, "avatar"));
                    el.addProperty("parentsFullName", str(parent, "fullName"));
                    elements.add(el);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("classId", str(g, "classId"));
            c.addProperty("className", str(g, "groupName"));
            c.add("elements", elements);
            parents.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("teachers", teachers);
        data.add("parents", parents);
        return reply(true, "", data);
    }

    private JsonObject groupMbList(String groupId, String pageNumber, String pageSize) {
        JsonObject g = find("tribes", "groupId", groupId);
        if (g == null) return reply(false, "群不存在", null);
        JsonArray members = g.getAsJsonArray("members");
        int size = Integer.parseInt(pageSize), from = (Integer.parseInt(pageNumber) - 1) * size;
        JsonArray elements = new JsonArray();
        for (int i = Math.max(from, 0); i < members.size() && i < from + size; i++) elements.add(members.get(i));
        JsonObject data = new JsonObject();
        data.add("elements", elements);
        data.addProperty("total", members.size());
        return reply(true, "", data);
    }

    // 群主、管理员可以删成员，群主不能被删
    private JsonObject deleteMenber(String userId, String groupId, String memberIds) {
        JsonObject g = find("tribes", "groupId", groupId);
        if (g == null) return reply(false, "群不存在", null);
        if (!isManager(g, userId)) return reply(false, "你没有删除成员的权限", null);
        List<String> ids = Arrays.asList(memberIds.split(","));
        JsonArray members = g.getAsJsonArray("members");
        for (int i = members.size() - 1; i >= 0; i--) {
            JsonObject m = members.get(i).getAsJsonObject();
            if (ids.contains(str(m, "id")) && !str(m, "role").equals("99")) members.remove(i);
        }
        return reply(true, "删除成功", null);
    }

    private JsonObject renameGroup(String userId, String groupId, String groupName) {
        JsonObject g = find("tribes", "groupId", groupId);
        if (g == null) return reply(false, "群不存在", null);
        if (!isManager(g, userId)) return reply(false, "你没有修改群名称的权限", null);
        if (groupName == null || groupName.trim().isEmpty()) return reply(false, "请输入群组名称", null);
        g.addProperty("groupName", groupName);
        return reply(true, "修改成功", null);
    }

    // 只有群主能解散自己建的群
    private JsonObject delGroups(String userId, String groupId) {
        JsonObject g = find("tribes", "groupId", groupId);
        if (g == null) return reply(false, "群不存在", null);
        if (!"99".equals(roleOf(g, userId))) return reply(false, "你没有删除群的权限", null);
        array("tribes").remove(g);
        return reply(true, "删除成功", null);
    }

    // 建群：建群的人是群主，选中的人按各自的角色入群
    private JsonObject createGroup(JsonObject request) {
        String userId = str(request, "userId"), groupName = str(request, "groupName");
        if (groupName.trim().isEmpty()) return reply(false, "请输入群组名称", null);
        JsonObject g = new JsonObject();
        g.addProperty("groupId", String.valueOf(nextGroupId++));
        g.addProperty("groupName", groupName);
        g.addProperty("description", str(request, "description"));
        g.addProperty("kind", "personal");
        JsonArray members = new JsonArray();
        members.add(member(userId, "99"));
        if (request.has("members")) {
            for (JsonElement e : request.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                if (!str(m, "id").equals(userId)) members.add(member(str(m, "id"), str(m, "role")));
            }
        }
        g.add("members", members);
        array("tribes").add(g);
        return reply(true, "创建成功", null);
    }

    private JsonObject member(String userId, String role) {
        JsonObject account = find("accounts", "pk", userId), parent = find("parents", "id", userId);
        JsonObject m = new JsonObject();
        m.addProperty("id", userId);
        m.addProperty("fullName", account != null ? str(account, "fullName") : parent != null ? str(parent, "fullName") : userId);
        m.addProperty("avatar", account == null ? "" : str(account, "avatar"));
        m.addProperty("userType", parent == null ? "2" : "3");
        m.addProperty("role", role.isEmpty() ? "0" : role);
        return m;
    }

    // 聊天消息：存下来，每个接收人一份
    private JsonObject sendMsg(JsonObject chat) {
        String msg = str(chat, "msg");
        if (msg.trim().isEmpty()) return reply(false, "消息不能为空", null);
        JsonArray receivers = chat.has("recevies") ? chat.getAsJsonArray("recevies") : new JsonArray();
        if (receivers.size() == 0 || receivers.contains(JsonNull.INSTANCE)) return reply(false, "没有接收人", null);
        for (JsonElement to : receivers) {
            JsonObject m = new JsonObject();
            m.addProperty("fromUserId", str(chat, "from"));
            m.addProperty("toUserId", to.getAsString());
            m.addProperty("content", msg);
            m.addProperty("messageType", str(chat, "messageType"));
            m.addProperty("fromNickname", chat.has("ext") ? str(chat.getAsJsonObject("ext"), "fromNickname") : "");
            array("chatMessages").add(m);
        }
        return reply(true, "发送成功", null);
    }

    private static String roleOf(JsonObject g, String userId) {
        for (JsonElement e : g.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), "id").equals(userId)) return str(e.getAsJsonObject(), "role");
        }
        return null;
    }

    private static boolean isManager(JsonObject g, String userId) {
        String role = roleOf(g, userId);
        return "99".equals(role) || "90".equals(role);
    }
}
