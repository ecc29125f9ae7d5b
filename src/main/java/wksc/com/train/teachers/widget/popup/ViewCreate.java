/*
 * Supplies a popup's root view and the separate view its animation is applied to.
 */
package wksc.com.train.teachers.widget.popup;

import android.view.View;

public interface ViewCreate {
    /**
     * 根视图
     */
     View getPopupView();

    /**
     * 用于实现动画效果的视图
     */
     View getAnimaView();

}
