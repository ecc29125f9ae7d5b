/*
 * Screen measurements used for layout.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.dev.commonlib.utils.StringUtils;

/**
 * 虚拟按键栏的高度
 */
public class BarLengthUtils {

    public static int getSoftButtonsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // This is the difference between the real and the usable display height. For example, 2340
        // real and 2214 usable gives 126 px; the result is 0 when no bar takes up space.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    /**
     * 语音条的长度：最短 minDp，每秒加长一些，最长屏幕宽度的 3/5
     */
    public static int getVoiceImgLength(Activity activity, String time, int minDp) {
        // time must be empty or a whole number, because Integer.parseInt throws on anything else.
        // Each second adds 3 dp: with minDp 60, 10 seconds gives 90 dp converted to px, capped at
        // three fifths of the screen width.
        int seconds = StringUtils.isEmpty(time) ? 0 : Integer.parseInt(time);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int length = DensityUtil.dip2px(activity, minDp) + DensityUtil.dip2px(activity, 3) * seconds;
        return Math.min(length, metrics.widthPixels * 3 / 5);
    }
}
