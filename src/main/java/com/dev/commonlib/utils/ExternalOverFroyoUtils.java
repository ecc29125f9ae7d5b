/*
 * Chooses a cache folder: the app's external cache when storage is mounted and that folder is
 * available, otherwise the internal cache, and builds named subfolder paths under it.
 */
package com.dev.commonlib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存目录
 */
public class ExternalOverFroyoUtils {

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getExistsCachePath(Context context) {
        File dir = hasExternalStorage() ? context.getExternalCacheDir() : null;
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Builds the path only; the subfolder is not created here.
        return new File(getExistsCachePath(context) + File.separator + uniqueName);
    }
}
