/*
 * Shows a toast with the given text for the platform's short or long duration, creating and
 * showing it in one call.
 */
package com.dev.commonlib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShortMessage(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongMessage(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
