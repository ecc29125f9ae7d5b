/*
 * Keeps a comment box's emoji panel and soft keyboard from being open together. with() stores the
 * Activity and InputMethodManager, the setters store views, and build() must run after
 * bindToEditText because it hides the keyboard through mEditText. Each switch pins the content
 * view to its current pixel height with weight 0, makes the change, and restores weight 1 after
 * 200 ms. The content view's parent must be a LinearLayout, since its params are cast to
 * LinearLayout.LayoutParams.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dev.commonlib.config.PreferenceConfig;

/**
 * 评论输入框的表情面板与软键盘切换：点表情按钮在二者间切换，点输入框回到软键盘，返回键先收起表情面板。
 * 切换时锁住内容区高度，避免页面跳动。
 */
public class InputEmojiBuilder {
    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mContentView;
    private View mEmotionLayout;
    private EditText mEditText;

    public static InputEmojiBuilder with(Activity activity) {
        InputEmojiBuilder builder = new InputEmojiBuilder();
        builder.mActivity = activity;
        builder.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return builder;
    }

    public InputEmojiBuilder setContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public InputEmojiBuilder setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public InputEmojiBuilder bindToEditText(EditText editText) {
        mEditText = editText;
        // Gives the field focus at bind time, so later showSoftInput calls have a focused target.
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger-up while the panel is showing. Returning false lets the
                // EditText still handle the touch for focus and cursor placement.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    public InputEmojiBuilder bindToEmojiIcon(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The height is pinned before the toggle and released afterwards in either branch.
                lockContentHeight();
                if (mEmotionLayout.isShown()) {
                    hideEmotionLayout(true);
                } else {
                    showEmotionLayout();
                }
                unlockContentHeightDelayed();
            }
        });
        return this;
    }

    public InputEmojiBuilder build() {
        // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, and ADJUST_RESIZE
        // shrinks the window for the keyboard, which is why the content height is pinned during
        // switches.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /** 表情面板打开时收起它并返回 true */
    public boolean interceptBackPress() {
        if (mEmotionLayout.isShown()) {
            // Passing false closes the panel without opening the keyboard.
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void showEmotionLayout() {
        // Reads a stored keyboard height, defaulting to 0. Only a positive value resizes the
        // panel; otherwise it keeps its layout height.
        int softInputHeight = PreferenceConfig.getPreferenceConfig(mActivity).getInt("soft_input_height", 0);
        if (softInputHeight > 0) {
            mEmotionLayout.getLayoutParams().height = softInputHeight;
        }
        // The keyboard is hidden before the panel is made visible.
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            mEditText.requestFocus();
            mInputManager.showSoftInput(mEditText, 0);
        }
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        // Weight 0 makes the explicit pixel height decide the size, so the view keeps its current
        // height while the keyboard and panel swap.
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    private void unlockContentHeightDelayed() {
        // After 200 ms only the weight goes back to 1; the pinned pixel height stays in the
        // params.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
            }
        }, 200);
    }
}
