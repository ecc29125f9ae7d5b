// Part of the stand-in for the app's server (not available): student recruitment, graduation schools, in/out records and video monitoring.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

class CampusApi extends Area {

    private static final int PAGE = 10;

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        if (path.startsWith(API + "recruit/delete/")) {
            JsonObject student = find("recruits", "id", path.substring((API + "recruit/delete/").length()));
            if (student == null) return reply(false, "学生不存在", null);
            array("recruits").remove(student);
            return reply(true, "删除成功", null);
        }
        switch (path) {
            case API + "recruit/list":
                return recruitList(p.get("recruiterId"), p.get("pageNumber"), p.get("pageSize"));
            case API + "recruit/add":
                return recruitSave(null, p);
            case API + "recruit/update":
                JsonObject student = find("recruits", "id", p.get("id"));
                return student == null ? reply(false, "学生不存在", null) : recruitSave(student, p);
            case API + "loadAllGraduationSchool":
                return schools(p.get("schoolName"));
            case API + "getClassList":
                return reply(true, "", array("inoutClasses"));
            case API + "getRecord":
                return records(p.get("nowDate"), p.get("enterType"), null, p.get("start"));
            case API + "searchRecord":
                return records(p.get("nowDate"), "", p.get("username"), p.get("start"));
            case API + "getMonitors":
                return reply(true, "", array("monitors"));
            default:
                return null;
        }
    }

    // 招生：本人录入的学生，分页
    private JsonObject recruitList(String recruiterId, String pageNumber, String pageSize) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : array("recruits")) {
            if (str(e.getAsJsonObject(), "recruiterId").equals(recruiterId)) mine.add(e);
        }
        int size = Integer.parseInt(pageSize == null ? "20" : pageSize);
        int from = (Integer.parseInt(pageNumber == null ? "1" : pageNumber) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < mine.size() && i < from + size; i++) page.add(mine.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total", mine.size());
        data.add("elements", page);
        return reply(true, "", data);
    }

    private JsonObject recruitSave(JsonObject student, Map<String, String> p) {
        String examCard = p.get("examCard");
        if (examCard == null || !examCard.matches("\\d{9}")) return reply(false, "准考证号为9位数字", null);
        for (JsonElement e : array("recruits")) {
            JsonObject other = e.getAsJsonObject();
            if (other != student && str(other, "examCard").equals(examCard)) return reply(false, "准考证号已录入", null);
        }
        if (student == null) {
            student = new JsonObject();
            student.addProperty("id", UUID.randomUUID().toString());
            student.addProperty("recruiterId", p.get("recruiterId"));
            array("recruits").add(student);
        }
        for (String key : new String[]{"examCard", "leaderId", "name", "payFee", "remark", "graduationSchoolId", "score", "phone"}) {
            student.addProperty(key, p.get(key));
        }
        student.addProperty("sexId", Integer.parseInt(p.get("sexId")));
        JsonObject school = find("schools", "name", p.get("graduationSchoolId"));
        student.addProperty("graduationSchool", school == null ? "" : str(school, "value"));
        JsonObject leader = find("contacts", "id", p.get("leaderId"));
        student.addProperty("leader", leader == null ? "" : str(leader, "userName"));
        return reply(true, "保存成功", null);
    }

    // 毕业学校：name 为学校 id，value 为学校名
    private JsonObject schools(String schoolName) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("schools")) {
            if (str(e.getAsJsonObject(), "value").contains(schoolName == null ? "" : schoolName)) data.add(e);
        }
        return reply(true, "", data);
    }

    // 出入校记录：某天的，按进出（10 入校，20 出校）或学生姓名筛选，每页 10 条
    private JsonObject records(String date, String enterType, String username, String start) {
        JsonArray all = new JsonArray();
        for (JsonElement e : array("inoutRecords")) {
            // 种子数据里的 TODAY 为当天
            JsonObject r = new com.google.gson.JsonParser().parse(e.toString()).getAsJsonObject();
            r.addProperty("swingTime", str(r, "swingTime").replace("TODAY", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            if (!str(r, "swingTime").startsWith(date == null ? "" : date)) continue;
            if (enterType != null && !enterType.isEmpty() && !str(r, "direction").equals(enterType)) continue;
            if (username != null && !str(r, "personName").contains(username)) continue;
            all.add(r);
        }
        int page = Math.max(1, Integer.parseInt(start == null || start.isEmpty() ? "1" : start));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE; i < all.size() && i < page * PAGE; i++) rows.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("aaData", rows);
        data.addProperty("iTotalRecords", all.size());
        data.addProperty("iTotalDisplayRecords", rows.size());
        return reply(true, "", data);
    }
}
