// Part of the stand-in for the app's server (not available): the teacher's schedule (calendar events) and the timetable pages.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeSet;

class ScheduleApi extends Area {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "getTimeList":
                return getTimeList(p.get("userId"));
            case API + "getScheduleList":
                return getScheduleList(p.get("userId"), p.get("nowDate"));
            case API + "createSchedule":
                return save(null, p);
            case API + "edit":
                return save(find("schedules", "id", p.get("id")), p);
            case API + "calendarDelete":
                return delete(p.get("id"));
            default:
                return null;
        }
    }

    // 有日程的日期（日程跨几天则每天都算），回 ScheduleListModel 的 {code, data, msg}
    private JsonObject getTimeList(String userId) {
        TreeSet<String> days = new TreeSet<>();
        for (JsonElement e : array("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "userId").equals(userId)) continue;
            Calendar day = Calendar.getInstance();
            day.setTime(parse(str(s, "startDate").substring(0, 10), DAY));
            Date end = parse(str(s, "endDate").substring(0, 10), DAY);
            while (!day.getTime().after(end)) {
                days.add(new SimpleDateFormat(DAY).format(day.getTime()));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        JsonArray data = new JsonArray();
        for (String day : days) data.add(day);
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.add("data", data);
        r.addProperty("msg", "");
        return r;
    }

    // 某天的日程：已过去的日子为 expiredScheduleList；没有日程的节假日、调休上班日另给标记
    private JsonObject getScheduleList(String userId, String nowDate) {
        if (parse(nowDate, DAY) == null) return reply(false, "日期格式错误", null);
        JsonArray list = new JsonArray();
        for (JsonElement e : array("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "userId").equals(userId) && str(s, "startDate").substring(0, 10).compareTo(nowDate) <= 0
                    && str(s, "endDate").substring(0, 10).compareTo(nowDate) >= 0) {
                list.add(s);
            }
        }
        JsonObject data = new JsonObject();
        String today = new SimpleDateFormat(DAY).format(new Date());
        if (nowDate.compareTo(today) < 0) {
            data.add("expiredScheduleList", list);
        } else if (list.size() == 0 && contains("holidays", nowDate)) {
            data.add("holidayScheduleList", list);
        } else if (list.size() == 0 && contains("workdays", nowDate)) {
            data.add("workdayScheduleList", list);
        } else {
            data.add("scheduleList", list);
        }
        return reply(true, "", data);
    }

    // 新建（schedule 为 null）或修改
    private JsonObject save(JsonObject schedule, Map<String, String> p) {
        if (find("accounts", "pk", p.get("userId")) == null) return reply(false, "用户不存在", null);
        String content = p.get("content");
        Date start = parse(p.get("startDate"), MINUTE);
        Date end = parse(p.get("endDate"), MINUTE);
        if (content == null || content.trim().isEmpty()) return reply(false, "请输入标题", null);
        if (start == null || end == null || start.after(end)) return reply(false, "日程时间错误", null);
        if (schedule == null) {
            if (p.containsKey("id")) return reply(false, "日程不存在", null);
            schedule = new JsonObject();
            schedule.addProperty("id", "s" + System.nanoTime());
            schedule.addProperty("userId", p.get("userId"));
            array("schedules").add(schedule);
        } else if (!str(schedule, "userId").equals(p.get("userId"))) {
            return reply(false, "无权修改该日程", null);
        }
        for (String key : new String[]{"content", "startDate", "endDate", "remark", "remindTime"}) {
            schedule.addProperty(key, p.get(key) == null ? "" : p.get(key));
        }
        return reply(true, "保存成功", null);
    }

    private JsonObject delete(String id) {
        JsonObject schedule = find("schedules", "id", id);
        if (schedule == null) return reply(false, "日程不存在", null);
        array("schedules").remove(schedule);
        return reply(true, "删除成功", null);
    }

    private boolean contains(String array, String value) {
        for (JsonElement e : array(array)) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static Date parse(String text, String format) {
        try {
            return text == null ? null : new SimpleDateFormat(format).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // 课表网页：/appserver/dist/index.html#/course/teacherSchedule/<userId> 或 #/course/classSchedule/<userId>，
    // 页面含各课表，由 # 后的路径选出要显示的一张
    @Override
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        if (!path.equals("/appserver/dist/index.html")) return false;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>课表</title>"
                + "<style>div{display:none}td,th{border:1px solid #ccc;padding:4px}</style></head><body>");
        for (JsonElement e : array("timetables")) {
            JsonObject t = e.getAsJsonObject();
            html.append("<div id=\"").append(str(t, "kind")).append('/').append(str(t, "userId")).append("\"><h3>")
                    .append(str(t, "title")).append("</h3><table>");
            for (JsonElement row : t.getAsJsonArray("rows")) {
                html.append("<tr>");
                for (JsonElement cell : row.getAsJsonArray()) html.append("<td>").append(cell.getAsString()).append("</td>");
                html.append("</tr>");
            }
            html.append("</table></div>");
        }
        html.append("<p id=\"none\" style=\"display:none\">暂无课表</p><script>"
                + "var t=document.getElementById(location.hash.replace('#/course/',''));"
                + "(t||document.getElementById('none')).style.display='block';</script></body></html>");
        send(ex, "text/html;charset=UTF-8", html.toString().getBytes("UTF-8"));
        return true;
    }
}
