/*
 * Retrofit callback that can show a cancelable progress dialog when it is constructed, then sorts
 * outcomes into two paths. A successful response with a body goes to onResponseSuccess. Error
 * statuses, empty bodies and failures close the dialog and show a short toast.
 */
package wksc.com.train.teachers.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.ProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调：进度框一直显示到成功回调里调用 hideProgress()，失败时自动关闭并提示
 */
public abstract class NetCallback<T> implements Callback<T> {

    private Activity activity;
    private Context mContext;
    private ProgressHUD mProgressDialog;

    public NetCallback(Activity activity, final Call<T> call, Context context, boolean showDialog, String msg) {
        this.activity = activity;
        mContext = context;
        if (showDialog) {
            // 取消进度框即取消请求
            mProgressDialog = ProgressHUD.show(context, StringUtils.isEmpty(msg) ? "正在努力加载..." : msg, true, true,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the call makes Retrofit deliver onFailure with a canceled
                            // call. That path closes the dialog but skips the toast.
                            call.cancel();
                        }
                    });
        }
    }

    protected abstract void onResponseSuccess(T response);

    protected void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // When the activity is finishing nothing runs, not even hideProgress, so the dialog is not
        // dismissed here.
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            onResponseSuccess(response.body());
        } else {
            hideProgress();
            ToastUtil.showShortMessage(mContext, "加载失败...");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        hideProgress();
        // The toast is skipped both for a user cancellation and for a finishing activity.
        if (!call.isCanceled() && !activity.isFinishing()) {
            ToastUtil.showShortMessage(mContext, "加载失败...");
        }
    }
}
