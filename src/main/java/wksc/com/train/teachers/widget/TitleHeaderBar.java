/*
 * Builds a title bar entirely in code, with three slots placed as direct children of this
 * RelativeLayout: a left container holding a back label, a centred single-line title, and a right
 * row holding a text and an image. The right text and image are hidden until a setter gives them
 * content. Callers fill or replace the slots through the setters and getters. Every slot is placed
 * by rule() and is also centred vertically.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左侧返回，中间标题，右侧文字或图片按钮
 */
public class TitleHeaderBar extends RelativeLayout {

    /**
     * All six views are created once in the constructor and are never swapped, so each getter
     * always returns the same instance.
     */
    private final FrameLayout leftViewContainer;
    private final FrameLayout centerViewContainer;
    private final LinearLayout rightViewContainer;
    private final TextView titleTextView;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public TitleHeaderBar(Context context) {
        // Passes null attributes so that both constructors build exactly the same children.
        this(context, null);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftViewContainer = new FrameLayout(context);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setGravity(Gravity.CENTER);
        // The label is not clickable by default, so a tap on it falls through to the container,
        // which is where setLeftOnClickListener attaches the listener.
        leftViewContainer.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(leftViewContainer, rule(ALIGN_PARENT_LEFT));

        centerViewContainer = new FrameLayout(context);
        titleTextView = new TextView(context);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setSingleLine(true);
        centerViewContainer.addView(titleTextView);
        // CENTER_IN_PARENT centres the title against the whole bar, so its position does not
        // depend on how wide the left or right slot is.
        addView(centerViewContainer, rule(CENTER_IN_PARENT));

        rightViewContainer = new LinearLayout(context);
        rightViewContainer.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = new TextView(context);
        // GONE rather than INVISIBLE, so an unset right item takes no width in the row.
        rightTextView.setVisibility(GONE);
        rightImageView = new ImageView(context);
        rightImageView.setVisibility(GONE);
        rightViewContainer.addView(rightTextView);
        rightViewContainer.addView(rightImageView);
        addView(rightViewContainer, rule(ALIGN_PARENT_RIGHT));
    }

    /**
     * Wraps content in both directions and adds one anchor rule plus CENTER_VERTICAL; for example,
     * rule(ALIGN_PARENT_RIGHT) pins a slot to the right edge at mid-height.
     */
    private static LayoutParams rule(int verb) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(verb);
        params.addRule(CENTER_VERTICAL);
        return params;
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public FrameLayout getLeftViewContainer() {
        return leftViewContainer;
    }

    public FrameLayout getCenterViewContainer() {
        return centerViewContainer;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Removes the default title view from the centre slot; titleTextView stays referenced, so
     * setTitle afterwards changes a view that is no longer in the bar.
     */
    public void setCustomizedCenterView(View view) {
        centerViewContainer.removeAllViews();
        centerViewContainer.addView(view);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        leftViewContainer.setOnClickListener(listener);
    }

    /**
     * INVISIBLE keeps the container's measured space, so only its content disappears.
     */
    public void hideLeftButton() {
        leftViewContainer.setVisibility(INVISIBLE);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    /**
     * Only the text item gets this listener; the image and the row keep whatever listener they
     * had.
     */
    public void setRightOnClickListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(VISIBLE);
    }

    /**
     * Sets one listener on the image, the text and the whole row, so a tap anywhere in the right
     * slot reaches it, including the padding between items.
     */
    public void setRightImageClickListener(OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
        rightTextView.setOnClickListener(listener);
        rightViewContainer.setOnClickListener(listener);
    }

    /**
     * Hides the row as a whole; each child keeps its own visibility, so showRightButton later
     * reveals only items that were already set.
     */
    public void hideRightButton() {
        rightViewContainer.setVisibility(INVISIBLE);
    }

    public void showRightButton() {
        rightViewContainer.setVisibility(VISIBLE);
    }
}
