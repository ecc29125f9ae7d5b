/*
 * Returns a new DisplayMetrics filled from the activity's default display, with pixel size and
 * density.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class MeasureUtils {

    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
