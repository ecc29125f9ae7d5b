/*
 * Builds a dialog with no window title from the custom_dialog layout, filled with a title, a
 * message, an optional custom content view and up to two buttons. The Builder only records
 * settings. create() inflates a fresh layout each time, hides the title and any button whose text
 * was never set, and wires each shown button to pass its click to the given DialogInterface
 * listener with BUTTON_POSITIVE or BUTTON_NEGATIVE. The button handlers never dismiss the dialog
 * themselves, so listeners must call dismiss when they need it.
 */
package wksc.com.train.teachers.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import wksc.com.train.teachers.R;

/**
 * 统一样式的对话框：标题、内容（文字或自定义 View）、取消/确定按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Passed to Dialog.setCancelable in create(). The default of true lets the back key
         * dismiss the dialog.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource-id overloads resolve the string at once through the builder's context, so a
         * later call to a setter for the same field overrides them.
         */
        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must run before setContentView, because window features cannot be requested once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.dialog_title);
            if (title != null) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            TextView tvMessage = (TextView) layout.findViewById(R.id.dialog_message);
            // The message is set even when it is null, which leaves the text view shown but empty.
            tvMessage.setText(message);
            if (contentView != null) {
                FrameLayout content = (FrameLayout) layout.findViewById(R.id.dialog_content);
                // Clears whatever the layout put in the content frame, then adds the custom view
                // at full width and its own height.
                content.removeAllViews();
                content.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            setButton(dialog, (Button) layout.findViewById(R.id.dialog_positive), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (Button) layout.findViewById(R.id.dialog_negative), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private void setButton(final CustomDialog dialog, Button button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null text means the button was never configured, so the button is removed from the
            // layout rather than shown empty.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives this dialog and the constant for its button, so one
                    // listener can tell the two buttons apart.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
