/*
 * An input connection for an EditText that rejects committed text containing certain characters
 * and shows a toast instead. It wraps a BaseInputConnection whose Editable is the EditText's own
 * text, so accepted commits go straight into the field.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.dev.commonlib.utils.ToastUtil;

/**
 * 输入框的输入连接：不接受表情
 */
public class InputView extends InputConnectionWrapper {

    private Context context;

    public InputView(Context context, final EditText editText, boolean mutable) {
        // true marks this as a full editor over the EditText's Editable.
        super(new BaseInputConnection(editText, true) {
            @Override
            public Editable getEditable() {
                return editText.getEditableText();
            }
        }, mutable);
        this.context = context;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // The whole commit is dropped and false is returned, so none of the text is inserted.
        if (containsEmoji(text)) {
            ToastUtil.showShortMessage(context, "不支持输入表情");
            return false;
        }
        return super.commitText(text, newCursorPosition);
    }

    private static boolean containsEmoji(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Matches any UTF-16 surrogate, which means any character outside the Basic
            // Multilingual Plane, and any char from 0x2600 to 0x27BF.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }
}
