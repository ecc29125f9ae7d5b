/*
 * Dialog builder that places an EditText in CustomDialog's custom content area. Callers read the
 * typed text through the public editText field after the dialog has been created.
 */
package wksc.com.train.teachers.widget.customdialog;

import android.content.Context;
import android.widget.EditText;

/**
 * 带输入框的对话框
 */
public class EditDialog {

    public static class Builder extends CustomDialog.Builder {
        public final EditText editText;

        public Builder(Context context) {
            super(context);
            editText = new EditText(context);
            setContentView(editText);
        }

        public Builder setHint(String hint) {
            editText.setHint(hint);
            return this;
        }
    }
}
