// Part of the stand-in for the app's server (not available): the cultural corridor's list and each article's page.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class NewsApi extends Area {

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "loadCulturalCorridor":
                return corridor();
            case API + "CulturalCorridorDetail":
                return corridorDetail(p.get("id"));
            default:
                return null;
        }
    }

    // 列表不带正文（html）
    private JsonObject corridor() {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("culturalCorridor")) {
            JsonObject item = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (!f.getKey().equals("html")) item.add(f.getKey(), f.getValue());
            }
            data.add(item);
        }
        return reply(true, "", data);
    }

    private JsonObject corridorDetail(String id) {
        JsonObject item = find("culturalCorridor", "id", id == null ? "" : id);
        if (item == null) return reply(false, "文章不存在", null);
        return reply(true, "", new JsonPrimitive(str(item, "html")));
    }
}
