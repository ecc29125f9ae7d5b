// Part of the stand-in for the app's server (not available): homework — a teacher's classes, their assignments, questions, students' answers and correcting.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HomeworkApi extends Area {

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        if (path.equals(API + "loadWorkClassList")) return loadWorkClassList(p.get("userId"));
        if (path.equals(API + "taskList")) return taskList(p);
        if (path.equals(API + "taskQuestionList")) return taskQuestionList(p.get("taskId"), p.get("classId"));
        if (path.startsWith(API + "taskQuestionDetail/")) {
            return taskQuestionDetail(path.substring((API + "taskQuestionDetail/").length()), p.get("taskId"), p.get("classId"));
        }
        if (path.startsWith(API + "taskQuestionAnswer/")) {
            return taskQuestionAnswer(path.substring((API + "taskQuestionAnswer/").length()), p);
        }
        return null;
    }

    // 批改结果以 JSON 请求体提交
    @Override
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        if (!path.equals(API + "saveCorrect")) return false;
        JsonObject reply;
        try {
            reply = saveCorrect(json(body));
        } catch (RuntimeException e) {
            reply = reply(false, "参数错误", null);
        }
        send(ex, reply);
        return true;
    }

    private JsonObject loadWorkClassList(String userId) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("workClasses")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "teacherId").equals(userId)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("ID", str(c, "ID"));
            item.addProperty("NAME", str(c, "NAME"));
            data.add(item);
        }
        return list(data);
    }

    // 班级的作业，按发布时间倒序分页；status：0 还有待批改的 1 已批改完 2 全部
    private JsonObject taskList(Map<String, String> p) {
        JsonObject cls = find("workClasses", "ID", p.get("classId"));
        if (cls == null || !str(cls, "teacherId").equals(p.get("userId"))) return list(new JsonArray());
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : array("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "classId").equals(str(cls, "ID"))) continue;
            int pending = answers(str(t, "id"), null, "0").size();
            String status = p.get("status");
            if ("0".equals(status) && pending == 0 || "1".equals(status) && pending > 0) continue;
            tasks.add(t);
        }
        tasks.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
        int size = Integer.parseInt(p.get("size"));
        int from = (Integer.parseInt(p.get("start")) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i >= 0 && i < tasks.size() && i < from + size; i++) {
            JsonObject practice = new JsonObject();
            practice.addProperty("publishTime", str(tasks.get(i), "publishTime"));
            JsonArray child = new JsonArray();
            child.add(summary(tasks.get(i), cls));
            practice.add("child", child);
            data.add(practice);
        }
        return list(data);
    }

    private JsonObject summary(JsonObject task, JsonObject cls) {
        String id = str(task, "id");
        Set<String> submitted = new HashSet<>();
        Set<String> waiting = new HashSet<>();
        int checked = 0;
        int right = 0;
        List<JsonObject> all = answers(id, null, null);
        for (JsonObject a : all) {
            submitted.add(str(a, "hook"));
            if (str(a, "checkStatus").equals("0")) {
                waiting.add(str(a, "hook"));
            } else {
                checked++;
                if (str(a, "hookLevel").equals("2")) right++;
            }
        }
        JsonObject item = new JsonObject();
        for (String key : new String[]{"title", "questionScope", "courseName", "publishTime", "deadLine", "paperId"}) {
            item.addProperty(key, str(task, key));
        }
        item.addProperty("id", id);
        item.addProperty("taskId", id);
        item.addProperty("classId", str(cls, "ID"));
        item.addProperty("name", str(cls, "NAME"));
        item.addProperty("rightPercent", checked == 0 ? 0 : right * 100 / checked);
        item.addProperty("submitCount", submitted.size());
        item.addProperty("submitNum", submitted.size());
        item.addProperty("pendingCheck", all.size() - checked);
        item.addProperty("willget", waiting.size());
        item.addProperty("studentCount", cls.getAsJsonArray("students").size());
        item.addProperty("totalCount", questions(id).size());
        return item;
    }

    // 作业的题目按题型分组，每题带答对人数
    private JsonObject taskQuestionList(String taskId, String classId) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject q : questions(taskId)) {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"thisNum", "questionId", "questionTypeName", "questionContent"}) {
                info.addProperty(key, str(q, key));
            }
            info.addProperty("truepeople", count(taskId, classId, str(q, "questionId"))[2]);
            if (!groups.containsKey(str(q, "questionType"))) groups.put(str(q, "questionType"), new JsonArray());
            groups.get(str(q, "questionType")).add(info);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("questionType", g.getKey());
            group.add("taskQuesInfos", g.getValue());
            data.add(group);
        }
        return list(data);
    }

    private JsonObject taskQuestionDetail(String questionId, String taskId, String classId) {
        JsonObject q = null;
        for (JsonObject each : questions(taskId)) {
            if (str(each, "questionId").equals(questionId)) q = each;
        }
        if (q == null) return reply(false, "题目不存在", null);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"questionId", "questionTypeName", "questionContent", "analysis", "questionResult"}) {
            data.addProperty(key, str(q, key));
        }
        data.addProperty("choiceType", q.get("choiceType").getAsInt());
        int[] count = count(taskId, classId, questionId);
        data.addProperty("nevchpeople", count[0]);
        data.addProperty("falpeople", count[1]);
        data.addProperty("truepeople", count[2]);
        return reply(true, "", data);
    }

    // 一题的作答：checkStatus 0 待批改 1 已批改；已批改的再按 hook 分：2 正确，0 其余（错误、半对）
    private JsonObject taskQuestionAnswer(String questionId, Map<String, String> p) {
        JsonArray arr = new JsonArray();
        String hook = p.get("hook") == null ? "" : p.get("hook");
        for (JsonObject a : answers(p.get("taskId"), questionId, p.get("checkStatus"))) {
            if (!str(a, "classId").equals(p.get("classId"))) continue;
            if (!hook.isEmpty() && hook.equals("2") != str(a, "hookLevel").equals("2")) continue;
            JsonObject student = new JsonObject();
            student.addProperty("answerPaperResultId", str(a, "id"));
            for (String key : new String[]{"hook", "userName", "answer", "hookLevel", "checkResult", "checkComment"}) {
                student.addProperty(key, str(a, key));
            }
            arr.add(student);
        }
        JsonObject data = new JsonObject();
        data.addProperty("hook", arr.size() == 0 ? "" : str(arr.get(0).getAsJsonObject(), "hook"));
        data.add("arr", arr);
        return reply(true, "", data);
    }

    private JsonObject saveCorrect(JsonObject body) {
        JsonObject answer = find("taskAnswers", "id", str(body, "answerPaperResultId"));
        if (answer == null) return reply(false, "作答不存在", null);
        String level = str(body, "hookLevel");
        if (!level.equals("0") && !level.equals("1") && !level.equals("2")) return reply(false, "批改结果无效", null);
        answer.addProperty("checkStatus", "1");
        answer.addProperty("hookLevel", level);
        answer.addProperty("checkResult", str(body, "checkResult"));
        answer.addProperty("checkComment", str(body, "checkComment"));
        return reply(true, "批改成功", null);
    }

    private List<JsonObject> questions(String taskId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("taskQuestions")) {
            if (str(e.getAsJsonObject(), "taskId").equals(taskId)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    // questionId、checkStatus 为 null 表示不限
    private List<JsonObject> answers(String taskId, String questionId, String checkStatus) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("taskAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "taskId").equals(taskId) && (questionId == null || str(a, "questionId").equals(questionId))
                    && (checkStatus == null || str(a, "checkStatus").equals(checkStatus))) {
                list.add(a);
            }
        }
        return list;
    }

    // {待批改, 错误或半对, 正确} 的人数
    private int[] count(String taskId, String classId, String questionId) {
        int[] count = new int[3];
        for (JsonObject a : answers(taskId, questionId, null)) {
            if (!str(a, "classId").equals(classId)) continue;
            if (str(a, "checkStatus").equals("0")) count[0]++;
            else if (str(a, "hookLevel").equals("2")) count[2]++;
            else count[1]++;
        }
        return count;
    }

    // BaseListDataModel 的回复
    private static JsonObject list(JsonArray data) {
        return coded(reply(true, "", data), "0");
    }
}
