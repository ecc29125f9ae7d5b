/*
 * Lazily created singleton that builds an AlertDialog, shows it and returns it.
 */
package wksc.com.train.teachers.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dev.commonlib.utils.StringUtils;

/**
 * 提示对话框：标题、内容，取消按钮(文字为空时不显示)和确定按钮
 */
public class DialogUtil {

    private static DialogUtil instance;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * The dialog is already showing when it is returned, so callers keep the reference only to
     * dismiss it. The title is set even when it is empty, while an empty message is skipped. The
     * cancel button has no listener, so it only closes the dialog.
     */
    public AlertDialog setDialog(Context context, String title, String message, String cancelText, String sureText,
                                 DialogInterface.OnClickListener sureListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        if (!StringUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        builder.setPositiveButton(sureText, sureListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
