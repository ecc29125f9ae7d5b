// Part of the stand-in for the app's server (not available): contacts — organisation tree and teachers, search, my groups and master-apprentice groups, friend and apprentice requests, parents of a student.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Map;

/**
 * 通讯录：组织 orgs（树）、教师 contacts、分组 myGroups（owner 的分组，members 里 yhid 为成员的用户 id）、
 * 验证消息 verifyRequests（type 0 加好友：userId 申请人，friendId 对方；type 1 拜师：userId 师傅，friendId 徒弟）、家长 parents
 */
class ContactApi extends Area {

    private int seq;

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "getOrganization":
                return reply(true, "", array("orgs"));
            case API + "getTeachers":
                return getTeachers(p.get("orgId"), p.get("userId"));
            case API + "queryUser":
                return queryUser(p.get("name"), p.get("userId"));
            case API + "check":
                return check(p.get("id"), p.get("userId"));
            case API + "getMyGroup":
                return reply(true, "", groupsOf(p.get("userId"), null, ""));
            case API + "mailGroupMb":
                return reply(true, "", groupsOf(p.get("userId"), p.get("type"), p.get("fullName")));
            case API + "groupmenber":
                return groupMembers(p.get("userId"), p.get("contactId"), p.get("fullName"));
            case API + "createGroup":
                return createGroup(p.get("userId"), p.get("groupName"), "0", p.get("members"));
            case API + "createMasAndApprGroup":
                return createGroup(p.get("userId"), p.get("groupName"), "1", p.get("members"));
            case API + "getMasAndApprList":
                return getMasAndApprList(p.get("userId"));
            case API + "delete":
                return deleteGroup(p.get("id"));
            case API + "transfer":
                return transfer(p.get("id"), p.get("groupId"));
            case API + "addMember":
                return addMember(p.get("groupId"), p.get("memberIds"));
            case API + "add":
                return request("0", p.get("userId"), p.get("friendId"), p.get("userId"), p.get("groupId"));
            case API + "addMaster":
                return request("1", p.get("masterId"), p.get("userId"), p.get("userId"), p.get("groupId"));
            case API + "update":
                return accept(p.get("id"), "0", p.get("groupId"));
            case API + "acceptAppr":
                return accept(p.get("messageId"), "1", p.get("acceptGroupId"));
            case API + "delFriend":
                return refuse(p.get("id"), "0");
            case API + "refuseApprenticeAdd":
                return refuse(p.get("id"), "1");
            case API + "getVerifyMessageList":
                return getVerifyMessageList(p.get("userId"));
            case API + "deleteFriend":
                return unlink(p.get("userId"), p.get("friendId"), "0");
            case API + "delAcceptApprs":
                return unlink(p.get("userId"), p.get("apprId"), "1");
            case API + "getParentChildren":
                return getParentChildren(p.get("studentId"));
            default:
                return null;
        }
    }

    // ---------- 组织和教师 ----------

    private JsonObject getTeachers(String orgId, String userId) {
        JsonObject org = findOrg(array("orgs"), orgId);
        if (org == null) return reply(false, "机构不存在", null);
        JsonArray data = new JsonArray();
        for (JsonElement e : array("contacts")) {
            JsonObject c = e.getAsJsonObject();
            if (inOrg(org, str(c, "orgId"))) data.add(c);
        }
        return reply(true, "", data);
    }

    private JsonObject findOrg(JsonArray orgs, String id) {
        for (JsonElement e : orgs) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(id)) return o;
            if (o.has("children")) {
                JsonObject found = findOrg(o.getAsJsonArray("children"), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    // 机构本身及其下级机构
    private boolean inOrg(JsonObject org, String orgId) {
        if (str(org, "id").equals(orgId)) return true;
        if (org.has("children")) {
            for (JsonElement e : org.getAsJsonArray("children")) {
                if (inOrg(e.getAsJsonObject(), orgId)) return true;
            }
        }
        return false;
    }

    private JsonObject queryUser(String name, String userId) {
        if (name == null || name.isEmpty()) return reply(false, "请输入查询内容", null);
        JsonArray data = new JsonArray();
        for (JsonElement e : array("contacts")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "userName").contains(name) && !str(c, "logName").equals(name)) continue;
            JsonObject u = new JsonObject();
            u.addProperty("userId", str(c, "id"));
            u.addProperty("name", str(c, "userName"));
            u.addProperty("schoolName", str(c, "schoolName"));
            u.addProperty("ishy", linked(userId, str(c, "id"), "0") ? "1" : "0");
            data.add(u);
        }
        return reply(true, "", data);
    }

    // 回复 ApiInterface.Type：0 已是好友
    private JsonObject check(String id, String userId) {
        JsonObject r = new JsonObject();
        r.addProperty("type", linked(userId, id, "0") ? 0 : 1);
        return r;
    }

    // ---------- 分组 ----------

    private JsonArray groupsOf(String userId, String type, String fullName) {
        boolean start = pending(userId).size() > 0;
        JsonArray data = new JsonArray();
        for (JsonElement e : array("myGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "userId").equals(userId)) continue;
            if (type != null && !type.isEmpty() && !str(g, "type").equals(type)) continue;
            JsonObject out = new JsonObject();
            out.addProperty("id", str(g, "id"));
            out.addProperty("groupName", str(g, "groupName"));
            out.addProperty("type", str(g, "type"));
            out.addProperty("start", start ? "1" : "0");
            out.add("list", members(g, fullName));
            data.add(out);
        }
        return data;
    }

    private JsonArray members(JsonObject group, String fullName) {
        JsonArray list = new JsonArray();
        for (JsonElement e : group.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject c = find("contacts", "id", str(m, "yhid"));
            String name = c == null ? "" : str(c, "userName");
            if (fullName != null && !name.contains(fullName)) continue;
            JsonObject out = new JsonObject();
            out.addProperty("id", str(m, "id"));
            out.addProperty("yhid", str(m, "yhid"));
            out.addProperty("fullName", name);
            out.addProperty("avatar", c == null ? "" : str(c, "photos"));
            out.addProperty("tel", c == null ? "" : str(c, "contactAddress"));
            out.addProperty("lx", "0");
            out.addProperty("groupType", str(group, "type"));
            list.add(out);
        }
        return list;
    }

    private JsonObject groupMembers(String userId, String groupId, String fullName) {
        JsonObject g = find("myGroups", "id", groupId);
        if (g == null || !str(g, "userId").equals(userId)) return reply(false, "分组不存在", null);
        return reply(true, "", members(g, fullName));
    }

    // members：选中成员的 JSON 数组，每项的 id 为用户 id
    private JsonObject createGroup(String userId, String groupName, String type, String members) {
        if (groupName == null || groupName.trim().isEmpty()) return reply(false, "请输入群组名称", null);
        for (JsonElement e : array("myGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "userId").equals(userId)) continue;
            if (str(g, "groupName").equals(groupName)) return reply(false, "不能新建相同的分组", null);
            if (type.equals("1") && str(g, "type").equals("1")) return reply(false, "只能创建一个师徒组", null);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", "g" + System.nanoTime() + (seq++));
        g.addProperty("userId", userId);
        g.addProperty("groupName", groupName);
        g.addProperty("type", type);
        g.add("members", new JsonArray());
        if (members != null) {
            for (JsonElement e : new Gson().fromJson(members, JsonArray.class)) {
                addTo(g, str(e.getAsJsonObject(), "id"));
            }
        }
        array("myGroups").add(g);
        return reply(true, "创建成功", new JsonPrimitive(str(g, "id")));
    }

    private JsonObject getMasAndApprList(String userId) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("myGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "userId").equals(userId) || !str(g, "type").equals("1")) continue;
            JsonObject out = new JsonObject();
            out.addProperty("id", str(g, "id"));
            out.addProperty("yhid", userId);
            out.addProperty("groupName", str(g, "groupName"));
            data.add(out);
        }
        return reply(true, "", data);
    }

    private JsonObject deleteGroup(String id) {
        JsonObject g = find("myGroups", "id", id);
        if (g == null) return reply(false, "分组不存在", null);
        if (g.getAsJsonArray("members").size() > 0) return reply(false, "该分组有成员不能直接删除", null);
        array("myGroups").remove(g);
        return reply(true, "删除成功", null);
    }

    // 把一条成员记录移到同一用户的另一分组
    private JsonObject transfer(String memberId, String groupId) {
        JsonObject target = find("myGroups", "id", groupId);
        if (target == null) return reply(false, "分组不存在", null);
        for (JsonElement e : array("myGroups")) {
            JsonArray members = e.getAsJsonObject().getAsJsonArray("members");
            for (JsonElement m : members) {
                if (str(m.getAsJsonObject(), "id").equals(memberId)) {
                    if (!str(e.getAsJsonObject(), "userId").equals(str(target, "userId"))) {
                        return reply(false, "不能转移到他人分组", null);
                    }
                    members.remove(m);
                    target.getAsJsonArray("members").add(m);
                    return reply(true, "转移成功", null);
                }
            }
        }
        return reply(false, "成员不存在", null);
    }

    // memberIds：逗号分隔的用户 id
    private JsonObject addMember(String groupId, String memberIds) {
        JsonObject g = find("myGroups", "id", groupId);
        if (g == null) return reply(false, "分组不存在", null);
        for (String id : memberIds.split(",")) {
            if (!id.isEmpty() && !inGroup(g, id)) addTo(g, id);
        }
        return reply(true, "添加成功", new JsonPrimitive(groupId));
    }

    // ---------- 好友、拜师请求 ----------

    private JsonObject request(String type, String userId, String friendId, String fromId, String groupId) {
        JsonObject from = find("contacts", "id", fromId);
        JsonObject group = find("myGroups", "id", groupId);
        if (from == null || find("contacts", "id", userId.equals(fromId) ? friendId : userId) == null) {
            return reply(false, "用户不存在", null);
        }
        if (group == null || !str(group, "userId").equals(fromId)) return reply(false, "请选择分组", null);
        String other = userId.equals(fromId) ? friendId : userId;
        if (linked(fromId, other, type)) return reply(false, type.equals("0") ? "已是好友" : "已是师徒", null);
        for (JsonElement e : array("verifyRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "type").equals(type) && str(r, "userId").equals(userId) && str(r, "friendId").equals(friendId)
                    && str(r, "userState").equals("0")) {
                return reply(false, "请求已发送，等待验证", null);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", "v" + System.nanoTime() + (seq++));
        r.addProperty("type", type);
        r.addProperty("userId", userId);
        r.addProperty("friendId", friendId);
        r.addProperty("userName", str(from, "userName"));
        r.addProperty("userState", "0");
        r.addProperty("groupId", groupId);
        r.addProperty("groupName", str(group, "groupName"));
        array("verifyRequests").add(r);
        return reply(true, "请求已发送", null);
    }

    // 同意：对方进我选的分组，我进对方申请时选的分组
    private JsonObject accept(String id, String type, String groupId) {
        JsonObject r = find("verifyRequests", "id", id);
        if (r == null || !str(r, "type").equals(type) || !str(r, "userState").equals("0")) {
            return reply(false, "请求不存在或已处理", null);
        }
        String fromId = type.equals("0") ? str(r, "userId") : str(r, "friendId");
        String toId = type.equals("0") ? str(r, "friendId") : str(r, "userId");
        JsonObject mine = find("myGroups", "id", groupId);
        if (mine == null || !str(mine, "userId").equals(toId)) return reply(false, "请选择分组", null);
        JsonObject theirs = find("myGroups", "id", str(r, "groupId"));
        if (!inGroup(mine, fromId)) addTo(mine, fromId);
        if (theirs != null && !inGroup(theirs, toId)) addTo(theirs, toId);
        r.addProperty("userState", "1");
        return reply(true, "验证通过", null);
    }

    private JsonObject refuse(String id, String type) {
        JsonObject r = find("verifyRequests", "id", id);
        if (r == null || !str(r, "type").equals(type) || !str(r, "userState").equals("0")) {
            return reply(false, "请求不存在或已处理", null);
        }
        r.addProperty("userState", "2");
        return reply(true, "已拒绝", null);
    }

    private JsonArray pending(String userId) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("verifyRequests")) {
            JsonObject r = e.getAsJsonObject();
            String to = str(r, "type").equals("0") ? str(r, "friendId") : str(r, "userId");
            if (to.equals(userId) && str(r, "userState").equals("0")) data.add(r);
        }
        return data;
    }

    private JsonObject getVerifyMessageList(String userId) {
        return reply(true, "", pending(userId));
    }

    // 解除好友（type 0）或师徒（type 1）关系，双方的分组都去掉对方
    private JsonObject unlink(String userId, String otherId, String type) {
        if (!linked(userId, otherId, type)) return coded(reply(false, type.equals("0") ? "不是好友" : "不是师徒", null), "1");
        for (JsonElement e : array("myGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "type").equals(type)) continue;
            String owner = str(g, "userId");
            String drop = owner.equals(userId) ? otherId : owner.equals(otherId) ? userId : null;
            if (drop == null) continue;
            for (Iterator<JsonElement> it = g.getAsJsonArray("members").iterator(); it.hasNext(); ) {
                if (str(it.next().getAsJsonObject(), "yhid").equals(drop)) it.remove();
            }
        }
        return coded(reply(true, "删除成功", null), "0");
    }

    // ---------- 家长 ----------

    private JsonObject getParentChildren(String studentId) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("parents")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "studentId").equals(studentId)) data.add(p);
        }
        return reply(true, "", data);
    }

    // ---------- 工具 ----------

    // userId 的某类分组里有 otherId
    private boolean linked(String userId, String otherId, String type) {
        for (JsonElement e : array("myGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "userId").equals(userId) && str(g, "type").equals(type) && inGroup(g, otherId)) return true;
        }
        return false;
    }

    private void addTo(JsonObject group, String yhid) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "gm" + System.nanoTime() + (seq++));
        m.addProperty("yhid", yhid);
        group.getAsJsonArray("members").add(m);
    }
}
