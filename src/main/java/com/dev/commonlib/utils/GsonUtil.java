/*
 * Wraps one shared Gson instance for turning objects into JSON and back, plus a helper that turns
 * a JSON array into a typed list.
 */
package com.dev.commonlib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        JsonElement array = new JsonParser().parse(json);
        // Input that parses to something other than an array, such as an object, yields an empty
        // list rather than an error.
        if (!array.isJsonArray()) return list;
        for (JsonElement element : array.getAsJsonArray()) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
