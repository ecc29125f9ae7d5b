/*
 * Extends PopupWindow so that showing it also adds a dim, clickable shade view to the anchor's
 * root view, and dismissing it removes the shade. init() must run after the content view is set,
 * because it creates the shade from that view's context. Without init(), shows skip the shade. The
 * shade covers the whole window, or starts at the bottom edge of a given view after darkBelow() is
 * called.
 */
package wksc.com.train.teachers.widget.popup;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 弹出时在所在界面上铺一层半透明暗色遮罩的 PopupWindow
 */
public class BasePopupWindow extends PopupWindow {
    private View darkView;
    private int darkColor = Color.parseColor("#a0000000");
    // 遮罩的进场动画，-1 用淡入
    private int darkStyle = -1;
    // 遮罩顶部距窗口顶部的距离
    private int darkTop = 0;
    private View darkAnchor;

    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Tapping the shade dismisses the popup, which also removes the shade.
     */
    public void init() {
        darkView = new View(getContentView().getContext());
        darkView.setBackgroundColor(darkColor);
        darkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDarkStyle(int style) {
        darkStyle = style;
    }

    public void setDarkColor(int color) {
        darkColor = color;
        // The new color applies at once if the shade exists; otherwise init() picks up the stored
        // color.
        if (darkView != null) {
            darkView.setBackgroundColor(color);
        }
    }

    /** 遮罩盖满整个界面 */
    public void resetDarkPosition() {
        darkAnchor = null;
        darkTop = 0;
    }

    /** 遮罩只盖住 anchor 下方的部分 */
    public void darkBelow(View anchor) {
        // darkTop is worked out from this anchor at each show, so the anchor's position at that
        // moment counts, not at this call.
        darkAnchor = anchor;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDark(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void showDark(View anchor) {
        // Skips when init() was never called or the shade is still attached from an earlier show.
        if (darkView == null || darkView.getParent() != null) {
            return;
        }
        if (darkAnchor != null) {
            int[] loc = new int[2];
            darkAnchor.getLocationInWindow(loc);
            // This is the window y of the anchor's bottom edge, e.g. an anchor with its top at
            // 200px and a height of 96px gives a 296px top margin.
            darkTop = loc[1] + darkAnchor.getHeight();
        }
        // The shade goes into the root of the view the popup is shown against, using FrameLayout
        // params.
        ViewGroup root = (ViewGroup) anchor.getRootView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = darkTop;
        root.addView(darkView, lp);
        // A darkStyle of -1 uses the platform fade-in; any other value is loaded as an animation
        // resource id.
        darkView.startAnimation(AnimationUtils.loadAnimation(darkView.getContext(),
                darkStyle == -1 ? android.R.anim.fade_in : darkStyle));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The shade is removed from whatever parent it has, so a second dismiss, or one before any
        // show, leaves nothing to remove.
        if (darkView != null && darkView.getParent() != null) {
            ((ViewGroup) darkView.getParent()).removeView(darkView);
        }
    }
}
