// Part of the stand-in for the app's server (not available): the calls of one area of the app, done on TeachersServer's one store.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个功能区的接口：dispatch 处理表单/查询参数并回 JSON；serve 处理要原始请求或非 JSON 回复的（上传、下载、网页）
 */
abstract class Area {

    static final String API = "/appserver/api/v3/";
    static final String NOTICE = "/notice/";

    JsonObject store;

    /** 返回 null 表示不是本区的接口 */
    abstract JsonObject dispatch(String path, Map<String, String> p);

    /** 处理了返回 true */
    boolean serve(HttpExchange ex, String path, byte[] body) throws IOException {
        return false;
    }

    JsonArray array(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    JsonObject find(String array, String key, String value) {
        for (JsonElement e : array(array)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject reply(boolean status, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        r.add("data", data);
        return r;
    }

    // 回复带的 code："0" 表示成功
    static JsonObject coded(JsonObject reply, String code) {
        reply.addProperty("code", code);
        return reply;
    }

    // 分组的成员里有 yhid 这个用户
    static boolean inGroup(JsonObject group, String yhid) {
        for (JsonElement m : group.getAsJsonArray("members")) {
            if (str(m.getAsJsonObject(), "yhid").equals(yhid)) return true;
        }
        return false;
    }

    static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject copy(JsonObject o) {
        return new Gson().fromJson(o, JsonObject.class);
    }

    // 查询串或表单的参数
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException ignored) {
            }
        }
        return q;
    }

    // JSON 请求体
    static JsonObject json(byte[] body) throws IOException {
        return new Gson().fromJson(new String(body, "UTF-8"), JsonObject.class);
    }

    static void send(HttpExchange ex, JsonElement reply) throws IOException {
        send(ex, "application/json;charset=UTF-8", reply.toString().getBytes("UTF-8"));
    }

    static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream stream = ex.getResponseBody()) {
            stream.write(out);
        }
    }
}
