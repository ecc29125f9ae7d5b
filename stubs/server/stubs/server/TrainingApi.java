// Part of the stand-in for the app's server (not available): training classes, courses and their activities, videos with marks, comments, tests, class work and its upload, and the training web pages.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 学习进度记在 trainRecords：课程 userId:classCourseId、活动 userId:activityId、视频 userId:资源id，status 0 未开始 1 学习中 2 已完成
 */
class TrainingApi extends Area {

    private static final String FILES = "/filesystem/";
    // 这次请求的服务地址，片源和网页地址都由它拼出
    private String host = "";

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "getLearningClasses":
                return learningClasses(p.get("userId"), p.get("nowClassType"));
            case API + "getClassLearningInfo":
                return classLearningInfo(p.get("userId"), p.get("classId"), num(p.get("start"), 1), num(p.get("length"), 5));
            case API + "successively":
                return successively(p.get("userId"), p.get("classCourseId"));
            case API + "startClassTest":
                return startClassTest(p.get("userId"), p.get("businessId"));
            case API + "getCourseContent":
                return courseContent(p.get("userId"), p.get("classCourseId"));
            case API + "getCourse":
                return course(p.get("userId"), p.get("classCourseId"), p.get("activityId"));
            case API + "beginCourse":
                return begin(p.get("courseRecordId"));
            case API + "beginActivity":
                begin(p.get("courseRecordId"));
                return begin(p.get("activityRecordId"));
            case API + "updateVideoStatus":
                return begin(p.get("recordId"));
            case API + "checkWatchTime":
                return checkWatchTime(p.get("recordId"), p.get("watchTime"));
            case API + "getVideoMarks":
                return videoMarks(p.get("filter"));
            case API + "addVideoMarks":
                return addVideoMark(p);
            case API + "getCourseComments":
                return courseComments(p.get("courseId"));
            case API + "postComment":
                return postComment(p.get("userId"), p.get("commentsType"), p.get("content"), p.get("courseId"));
            case API + "getTest":
                return test(p.get("userId"), p.get("courseId"));
            case API + "getTestUrl":
                return testUrl(p.get("userId"), p.get("testUrlId"));
            case API + "getCourseWorkList":
                return courseWorkList(p.get("userId"), p.get("classCourseId"));
            case API + "getCourseDetail":
                return courseDetail(p.get("businessId"));
            case API + "getCourseWorkAttachments":
                return courseWorkAttachments(p.get("courseWorkId"));
            default:
                return null;
        }
    }

    @Override
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        host = "http://" + ex.getRequestHeaders().getFirst("Host");
        String json = new String(body, StandardCharsets.UTF_8);
        switch (path) {
            case API + "addLearnTrack":
                send(ex, addLearnTrack(json(body)));
                return true;
            case API + "lookVideo":
                send(ex, lookVideo(json(body)));
                return true;
            case API + "updateClassWork":
                send(ex, updateClassWork(json(body)));
                return true;
            case FILES + "uploadeImage":
                send(ex, upload(ex, body));
                return true;
            case FILES + "updateResource":
                send(ex, updateResource(query(json).get("id")));
                return true;
        }
        if (path.startsWith("/business-mobile/")) {
            page(ex, "报名", list("trainSignups"));
        } else if (path.equals("/appserver/index_survey")) {
            page(ex, "问卷调查", list("surveys"));
        } else if (path.startsWith(FILES + "player/") && find("trainResources", "videoId", path.substring(FILES.length() + 7)) != null) {
            page(ex, str(find("trainResources", "videoId", path.substring(FILES.length() + 7)), "videoName"), "");
        } else if (path.startsWith("/exam/")) {
            page(ex, "考试", path.substring(6));
        } else {
            return false;
        }
        return true;
    }

    // ---------- 培训班、课程 ----------

    private JsonObject learningClasses(String userId, String type) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array("trainClasses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonArray("members").contains(new JsonPrimitive(userId)) && str(c, "nowClassType").equals(type)) {
                JsonObject row = copy(c);
                row.remove("members");
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        data.addProperty("total", rows.size());
        return reply(true, "", data);
    }

    private JsonObject classLearningInfo(String userId, String classId, int page, int length) {
        JsonArray courses = new JsonArray();
        int i = 0;
        for (JsonElement e : array("trainCourses")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "classId").equals(classId)) continue;
            if (i++ < (page - 1) * length || courses.size() == length) continue;
            JsonObject course = copy(c);
            course.addProperty("status", status(userId + ":" + str(c, "classCourseId")));
            courses.add(course);
        }
        JsonObject data = new JsonObject();
        data.add("courseList", courses);
        data.add("workList", mine("classWorks", userId, "classId", classId));
        data.add("examList", mine("classExams", userId, "classId", classId));
        JsonObject r = reply(true, "", data);
        r.addProperty("code", 0);
        return r;
    }

    // 课程要按顺序学：前面的课程都已完成时 message 为 "1"
    private JsonObject successively(String userId, String classCourseId) {
        JsonObject course = find("trainCourses", "classCourseId", classCourseId);
        if (course == null) return reply(false, "课程不存在", null);
        for (JsonElement e : array("trainCourses")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "classId").equals(str(course, "classId")) && c.get("order").getAsInt() < course.get("order").getAsInt()
                    && !status(userId + ":" + str(c, "classCourseId")).equals("2")) {
                return reply(true, "0", null);
            }
        }
        return reply(true, "1", null);
    }

    private JsonObject courseContent(String userId, String classCourseId) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("trainActivities")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "classCourseId").equals(classCourseId)) continue;
            JsonObject item = copy(a);
            item.addProperty("status", new String[]{"未开始", "学习中", "已完成"}[Integer.parseInt(status(userId + ":" + str(a, "activityId")))]);
            data.add(item);
        }
        return list(data);
    }

    // 一个活动的视频和文档，带上该用户的学习记录
    private JsonObject course(String userId, String classCourseId, String activityId) {
        JsonObject activity = find("trainActivities", "activityId", activityId);
        JsonObject course = find("trainCourses", "classCourseId", classCourseId);
        JsonObject r = reply(true, "", null);
        JsonArray records = new JsonArray();
        r.add("records", records);
        if (activity == null || course == null) return r;
        JsonObject content = new JsonObject();
        JsonArray resources = new JsonArray();
        JsonArray external = new JsonArray();
        for (JsonElement e : array("trainResources")) {
            JsonObject res = e.getAsJsonObject();
            if (!str(res, "activityId").equals(activityId)) continue;
            JsonObject v = copy(res);
            if (str(v, "videoUrl").startsWith("/")) v.addProperty("videoUrl", host + str(v, "videoUrl"));
            v.addProperty("classCourseId", classCourseId);
            v.addProperty("classId", str(course, "classId"));
            v.addProperty("courseId", str(course, "courseId"));
            v.addProperty("classActivityId", activityId);
            v.addProperty("classUserId", userId);
            String recordId = userId + ":" + str(res, "id");
            v.addProperty("recordId", recordId);
            v.addProperty("videoType", status(recordId));
            JsonObject record = find("trainRecords", "id", recordId);
            v.addProperty("isWatchedSeconds", record == null ? "" : str(record, "watchTime"));
            v.addProperty("courseRecordId", userId + ":" + classCourseId);
            v.addProperty("courseStatus", status(userId + ":" + classCourseId));
            v.addProperty("activityRecordId", userId + ":" + activityId);
            v.addProperty("activityStatus", status(userId + ":" + activityId));
            (res.get("external").getAsBoolean() ? external : resources).add(v);
        }
        content.add("resources", resources);
        content.add("externalCourseResources", external);
        records.add(content);
        return r;
    }

    private JsonObject begin(String recordId) {
        if (recordId == null || recordId.isEmpty()) return reply(false, "记录不存在", null);
        JsonObject record = record(recordId);
        if (str(record, "status").equals("0")) record.addProperty("status", "1");
        return reply(true, "", null);
    }

    private JsonObject checkWatchTime(String recordId, String watchTime) {
        JsonObject record = record(recordId);
        if (!str(record, "status").equals("2")) record.addProperty("watchTime", watchTime);
        return reply(true, "", null);
    }

    // 视频看完：视频记录完成；活动的视频都看完则活动完成，课程的在线活动都完成则课程完成
    private JsonObject lookVideo(JsonObject video) {
        String recordId = str(video, "recordId");
        String userId = recordId.split(":")[0];
        JsonObject resource = find("trainResources", "id", str(video, "id"));
        if (resource == null || !recordId.equals(userId + ":" + str(resource, "id"))) return reply(false, "视频不存在", null);
        JsonObject record = record(recordId);
        record.addProperty("status", "2");
        record.addProperty("watchTime", str(resource, "timeLong"));
        String activityId = str(resource, "activityId");
        if (allDone(userId, "trainResources", "activityId", activityId, "id")) {
            record(userId + ":" + activityId).addProperty("status", "2");
            String classCourseId = str(find("trainActivities", "activityId", activityId), "classCourseId");
            if (allDone(userId, "trainActivities", "classCourseId", classCourseId, "activityId")) {
                record(userId + ":" + classCourseId).addProperty("status", "2");
            }
        }
        JsonObject r = reply(true, "视频已学完", null);
        r.addProperty("code", "0");
        return r;
    }

    // 要学完的：活动里的视频(不含课外资源)、课程里的在线活动
    private boolean allDone(String userId, String array, String key, String value, String id) {
        for (JsonElement e : array(array)) {
            JsonObject o = e.getAsJsonObject();
            boolean required = array.equals("trainResources")
                    ? str(o, "type").equals("1") && !o.get("external").getAsBoolean() : str(o, "type").equals("2");
            if (str(o, key).equals(value) && required && !status(userId + ":" + str(o, id)).equals("2")) {
                return false;
            }
        }
        return true;
    }

    private JsonObject addLearnTrack(JsonObject track) {
        if (str(track, "businessId").isEmpty()) return reply(false, "缺少学习记录", null);
        track.addProperty("time", now());
        array("learnTracks").add(track);
        return reply(true, "", null);
    }

    // ---------- 视频笔记、课程评论 ----------

    // filter 形如 classId=..;coursed=..;resourceId=..;activityId=..;userId=..
    private JsonObject videoMarks(String filter) {
        Map<String, String> f = new HashMap<>();
        for (String pair : (filter == null ? "" : filter).split(";")) {
            int i = pair.indexOf('=');
            if (i > 0) f.put(pair.substring(0, i), pair.substring(i + 1));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : array("videoMarks")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "userId").equals(f.get("userId")) && str(m, "resourceId").equals(f.get("resourceId"))
                    && str(m, "courseId").equals(f.get("coursed")) && str(m, "activityId").equals(f.get("activityId"))) {
                list.add(m);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return reply(true, "", data);
    }

    private JsonObject addVideoMark(Map<String, String> p) {
        JsonObject user = find("accounts", "pk", p.get("userId"));
        if (user == null) return reply(false, "用户不存在", null);
        if (p.get("noteContent") == null || p.get("noteContent").trim().isEmpty()) return reply(false, "笔记内容不能为空", null);
        JsonObject mark = new JsonObject();
        for (String key : new String[]{"userId", "classId", "courseId", "activityId", "resourceId", "noteContent"}) {
            mark.addProperty(key, p.get(key));
        }
        mark.addProperty("userName", str(user, "fullName"));
        mark.addProperty("avatar", str(user, "avatar"));
        mark.addProperty("addDate", now().substring(0, 16));
        array("videoMarks").add(mark);
        return reply(true, "笔记已保存", null);
    }

    // 新的在前
    private JsonObject courseComments(String courseId) {
        JsonArray data = new JsonArray();
        JsonArray all = array("courseComments");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "courseId").equals(courseId)) data.add(all.get(i));
        }
        return list(data);
    }

    private JsonObject postComment(String userId, String type, String content, String courseId) {
        JsonObject user = find("accounts", "pk", userId);
        String[] types = {"好评", "中评", "差评"};
        int t = num(type, 0);
        if (user == null || t < 1 || t > 3 || content == null || content.trim().isEmpty()) {
            JsonObject r = reply(false, "评论无效", null);
            r.addProperty("code", "1");
            return r;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("courseId", courseId);
        comment.addProperty("userId", userId);
        comment.addProperty("name", str(user, "fullName"));
        comment.addProperty("headImage", str(user, "avatar"));
        comment.addProperty("commentsType", types[t - 1]);
        comment.addProperty("content", content);
        comment.addProperty("dateTime", String.valueOf(System.currentTimeMillis()));
        array("courseComments").add(comment);
        JsonObject r = reply(true, "评论成功", null);
        r.addProperty("code", "0");
        return r;
    }

    // ---------- 测验、考试 ----------

    private JsonObject test(String userId, String classCourseId) {
        JsonObject test = find("courseTests", "classCourseId", classCourseId);
        if (test == null) return reply(true, "", null);
        JsonObject done = null;
        for (JsonElement e : array("testRecords")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "userId").equals(userId) && str(t, "courseTestId").equals(str(test, "courseTestId"))
                    && (done == null || str(t, "createTime").compareTo(str(done, "createTime")) > 0)) {
                done = t;
            }
        }
        JsonObject data = new JsonObject();
        data.add("courseTest", test);
        data.add("courseTestDone", done);
        return reply(true, "", data);
    }

    // 每次进入测验页面记一次作答
    private JsonObject testUrl(String userId, String testUrlId) {
        JsonObject test = find("courseTests", "testUrlId", testUrlId);
        if (test == null || find("accounts", "pk", userId) == null) return reply(false, "测验不存在", null);
        JsonObject done = new JsonObject();
        done.addProperty("uctId", "uct" + (array("testRecords").size() + 1));
        done.addProperty("userId", userId);
        done.addProperty("courseTestId", str(test, "courseTestId"));
        done.addProperty("createTime", now());
        done.addProperty("testScore", "0");
        array("testRecords").add(done);
        JsonObject data = new JsonObject();
        data.addProperty("url", host + "/exam/test/" + testUrlId + "?uctId=" + str(done, "uctId"));
        return reply(true, "", data);
    }

    private JsonObject startClassTest(String userId, String businessId) {
        JsonObject exam = find("classExams", "businessId", businessId);
        if (exam == null || !str(exam, "userId").equals(userId)) return reply(false, "考试不存在", null);
        if (str(exam, "completeStatus").equals("0")) exam.addProperty("completeStatus", "1");
        JsonObject data = new JsonObject();
        data.addProperty("url", host + "/exam/paper/" + str(exam, "paperId") + "?businessId=" + businessId);
        return reply(true, "", data);
    }

    // ---------- 作业 ----------

    private JsonObject courseWorkList(String userId, String classCourseId) {
        return list(mine("classWorks", userId, "classCourseId", classCourseId));
    }

    private JsonObject courseDetail(String businessId) {
        JsonObject work = find("classWorks", "businessId", businessId);
        if (work == null) return reply(false, "作业不存在", null);
        JsonObject data = copy(work);
        data.addProperty("content", str(work, "answer_content"));
        data.add("atts", work.get("attachments"));
        return reply(true, "", data);
    }

    private JsonObject courseWorkAttachments(String courseWorkId) {
        JsonObject work = find("classWorks", "courseWorkId", courseWorkId);
        return list(work == null ? new JsonArray() : work.getAsJsonArray("requireAtts"));
    }

    private JsonObject updateClassWork(JsonObject classWork) {
        JsonObject work = find("classWorks", "businessId", str(classWork, "businessId"));
        if (work == null) return reply(false, "作业不存在", null);
        if (str(classWork, "answer_content").trim().isEmpty()) return reply(false, "作业内容不能为空", null);
        JsonArray atts = classWork.has("attachments") ? classWork.getAsJsonArray("attachments") : new JsonArray();
        for (JsonElement a : atts) {
            if (find("workFiles", "id", str(a.getAsJsonObject(), "attachmentId")) == null) return reply(false, "附件未上传", null);
        }
        work.addProperty("answer_content", str(classWork, "answer_content"));
        work.add("attachments", atts);
        work.addProperty("completeStatus", "1");
        work.addProperty("compeleteDate", now().substring(0, 10));
        return reply(true, "作业提交成功", null);
    }

    // multipart：每个文件一条 workFiles 记录，status 0 为刚上传、1 为已确认
    private JsonObject upload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=([^;]+)").matcher(type == null ? "" : type);
        if (!b.find()) return reply(false, "没有文件", null);
        String userId = query(ex.getRequestURI().getRawQuery()).get("userId");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonObject result = null;
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) continue;
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            result = new JsonObject();
            result.addProperty("id", "wf" + (array("workFiles").size() + 1));
            result.addProperty("filename", new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            result.addProperty("size", data.length);
            result.addProperty("userId", userId);
            result.addProperty("status", "0");
            array("workFiles").add(result);
            // 内容存到文件服务器，按 id 取
            JsonObject stored = new JsonObject();
            stored.addProperty("id", str(result, "id"));
            stored.addProperty("name", str(result, "filename"));
            stored.addProperty("content", Base64.getEncoder().encodeToString(data));
            array("diskFiles").add(stored);
        }
        if (result == null) return reply(false, "没有文件", null);
        JsonObject r = reply(true, "上传成功", null);
        r.add("result", result);
        return r;
    }

    private JsonElement updateResource(String id) {
        JsonObject file = find("workFiles", "id", id);
        if (file == null) return new JsonPrimitive("文件不存在");
        file.addProperty("status", "1");
        return new JsonPrimitive("成功");
    }

    // ---------- 工具 ----------

    private JsonObject record(String id) {
        JsonObject record = find("trainRecords", "id", id);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", id);
            record.addProperty("status", "0");
            record.addProperty("watchTime", "");
            array("trainRecords").add(record);
        }
        return record;
    }

    private String status(String recordId) {
        JsonObject record = find("trainRecords", "id", recordId);
        return record == null ? "0" : str(record, "status");
    }

    private JsonArray mine(String array, String userId, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(array)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(userId) && str(o, key).equals(value)) out.add(o);
        }
        return out;
    }

    // 列表回复：code "0"，数据在 data
    private static JsonObject list(JsonArray data) {
        JsonObject r = reply(true, "", data);
        r.addProperty("code", "0");
        return r;
    }

    private String list(String array) {
        StringBuilder items = new StringBuilder();
        for (JsonElement e : array(array)) {
            JsonObject o = e.getAsJsonObject();
            items.append("<li data-item='").append(o.toString().replace("'", "&#39;")).append("'>")
                    .append(str(o, "title")).append("</li>");
        }
        return "<ul>" + items + "</ul>";
    }

    private static void page(HttpExchange ex, String title, String content) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + content + "</body></html>";
        send(ex, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
