// Part of the stand-in for the app's server (not available): the calls of one area of the app, done on TeachersServer's one store.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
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
}
