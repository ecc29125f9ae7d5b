/*
 * Writes messages at four log levels under one shared tag; String.valueOf lets any object,
 * including null, be logged as text.
 */
package com.dev.commonlib.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "teachers";

    public static void verbose(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(Object msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
