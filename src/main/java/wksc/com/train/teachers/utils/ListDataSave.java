/*
 * Stores a list in SharedPreferences as a JSON array under tag, plus the runtime class name of its
 * first element under tag + "_class". getDataList rebuilds the list by parsing each array element
 * with Gson into that one class, so every element comes back as the first element's type.
 */
package wksc.com.train.teachers.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一个列表以 json 存到 SharedPreferences 里(连同元素的类名，取出时还原成原来的类型)
 */
public class ListDataSave {

    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> void setDataList(String tag, List<T> dataList) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null or empty list removes both keys, so a later getDataList returns an empty list.
        if (dataList == null || dataList.isEmpty()) {
            editor.remove(tag).remove(tag + "_class");
        } else {
            editor.putString(tag, gson.toJson(dataList));
            editor.putString(tag + "_class", dataList.get(0).getClass().getName());
        }
        // apply writes to disk in the background but updates the in-memory values at once, so an
        // immediate getDataList sees the new list.
        editor.apply();
    }

    // 没有存过时返回空列表
    @SuppressWarnings("unchecked")
    public <T> List<T> getDataList(String tag) {
        List<T> list = new ArrayList<>();
        String json = preferences.getString(tag, null);
        String className = preferences.getString(tag + "_class", null);
        // If either key is missing, the result is an empty list, never null.
        if (json == null || className == null) {
            return list;
        }
        try {
            // When the class cannot be loaded, the loop never runs and the empty list is returned.
            Class<T> cls = (Class<T>) Class.forName(className);
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }
}
