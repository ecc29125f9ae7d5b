/*
 * An edit text that shows a clear icon in its right compound drawable slot only while it is
 * focused and not empty. Its own focus and text listeners keep the icon up to date, and releasing
 * a touch over the icon clears the text. When emoji are forbidden, it hands the keyboard an
 * InputView instead of the usual input connection.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private boolean forbidEmoji;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable set in the layout is reused as the icon; index 2 of the compound
        // drawables is the right side.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) getTextSize();
        // The icon is sized to the text size, so 42 px text gives a 42×42 icon.
        // setCompoundDrawables uses these bounds as they are set.
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // Calling setOnFocusChangeListener from outside replaces this listener, and the icon then
        // stops following focus.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area is the icon's width to the left of the right padding. For a 500 px view
            // with 20 px padding and a 42 px icon, x between 438 and 480 clears the text. The
            // touch still goes on to super.
            if (event.getX() > right - mClearDrawable.getBounds().width() && event.getX() < right) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // hasFocus() is read rather than a stored flag, so text set while unfocused keeps the icon
        // hidden.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setForbidEmoji(boolean forbidEmoji) {
        this.forbidEmoji = forbidEmoji;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (!forbidEmoji) {
            return super.onCreateInputConnection(outAttrs);
        }
        // super still runs so that outAttrs is filled in before the other connection is returned.
        super.onCreateInputConnection(outAttrs);
        return new InputView(getContext(), this, false);
    }
}
