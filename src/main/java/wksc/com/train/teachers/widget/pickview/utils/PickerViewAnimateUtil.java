/*
 * Maps a gravity and an in/out flag to a slide animation resource; only bottom gravity has a
 * mapping.
 */
package wksc.com.train.teachers.widget.pickview.utils;

import android.view.Gravity;

import wksc.com.train.teachers.R;

/**
 * PickView动画资源管理映射表
 */
public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * @return 获得资源文件
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Stays INVALID (-1) for any gravity without a case, so callers need to check for it
        // before using the result as a resource id.
        int animationResource = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                animationResource = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        return animationResource;
    }
}
