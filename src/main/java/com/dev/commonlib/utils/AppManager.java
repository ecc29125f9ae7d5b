/*
 * Keeps one process-wide stack of live activities that screens add and remove themselves from, so
 * callers can ask whether any remain or finish all of them.
 */
package com.dev.commonlib.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public boolean isEmpty() {
        return activityStack.isEmpty();
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // finish() only asks each screen to close, so the stack is cleared here instead of waiting
        // for each screen's own removal.
        activityStack.clear();
    }
}
