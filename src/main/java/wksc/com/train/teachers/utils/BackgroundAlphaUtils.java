/*
 * Sets the activity window's alpha and turns on dimming behind the window in one call. This method
 * never clears the dim flag, so restoring alpha to 1 leaves the flag set.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 弹出窗口时调暗(恢复)页面背景
 */
public class BackgroundAlphaUtils {

    /**
     * @param alpha 0.0-1.0，1 为不透明
     */
    public static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
