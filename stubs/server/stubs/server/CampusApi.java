// Part of the stand-in for the app's server (not available): student recruitment, graduation schools, in/out records and video monitoring.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Map;

class CampusApi extends Area {

    @Override
    JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            default:
                return null;
        }
    }
}
