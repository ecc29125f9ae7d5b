// Stand-in for Alibaba's IM SDK (not served): hands out one in-memory IM kit per account.
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static Application application;
    private static final Map<String, YWIMKit> kits = new HashMap<>();

    public static void init(Application app) {
        application = app;
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = kits.get(userId);
        if (kit == null) {
            kit = new YWIMKit(application, userId, appKey);
            kits.put(userId, kit);
        }
        return kit;
    }
}
