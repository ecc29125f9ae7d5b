/*
 * A Retrofit callback base that can show a ProgressHUD while a call runs, cancels the call when
 * that dialog is dismissed, and routes the outcome to overridable hooks. The constructor runs
 * onStart and shows the dialog. onResponse or onFailure then dismisses the dialog, picks onSuccess
 * or onField, and finishes with onDismiss. onSuccess splits a body into success or fail using
 * BaseModel.success().
 */
package wksc.com.train.teachers.retrofit;

import android.content.Context;
import android.content.DialogInterface;

import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.ProgressHUD;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wksc.com.train.teachers.modul.BaseModel;

/**
 * 请求结果回调
 */
public abstract class ResponseCallBack<T> extends BaseCallBack<T> implements Callback<T> {

    private final String DEFAULT_LOAD_MSG = "正在努力加载...";

    private Context mContext;

    private ProgressHUD mProgressDialog;

    //是否显示onDialog
    private boolean showDialog;

    /**
     * onStart runs before the dialog appears. The dismiss listener is attached only when the HUD
     * was created, so closing it stops the request.
     */
    public ResponseCallBack(final Call call, Context context, boolean showDialog, String msg) {
        mContext = context;
        this.showDialog = showDialog;
        onStart();
        if (showDialog) {
            showProgressDialog(msg);
            if (mProgressDialog != null)
                mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        call.cancel();
                    }
                });
        }
    }

    private void showProgressDialog(String loadingMsg) {
        if (mProgressDialog == null) {
            // A null or empty message falls back to the default text; the HUD is created at most
            // once per callback.
            if (StringUtils.isEmpty(loadingMsg)) loadingMsg = DEFAULT_LOAD_MSG;
            mProgressDialog = ProgressHUD.show(mContext, loadingMsg, true, true, null);
        }
    }

    private void dissMissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 请求开始
     */
    public void onStart() {
    }

    /**
     * 请求结束（成功或失败之后）
     */
    public void onDismiss() {
    }

    /**
     * 未重写 onSuccess 时：回复的 status 为 true 交给 success，否则交给 fail
     */
    @Override
    public void onSuccess(Response<T> response) {
        T model = response.body();
        // Bodies that are not a BaseModel always go to success, as does a BaseModel reporting
        // success.
        if (model instanceof BaseModel && !((BaseModel) model).success()) {
            fail(model);
        } else {
            success(model);
        }
    }

    public void success(T model) {
    }

    public void fail(T model) {
        // By default this only toasts a non-empty server message; subclasses may override it to
        // react differently.
        if (model instanceof BaseModel && !StringUtils.isEmpty(((BaseModel) model).message))
            ToastUtil.showShortMessage(mContext, ((BaseModel) model).message);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (showDialog)
            dissMissDialog();
        // A cancelled call or null response skips every result hook but still reaches onDismiss.
        if (!call.isCanceled() && response != null) {

            // Retrofit leaves body() null for non-2xx responses, and a converter returning null
            // does the same, so both cases end in onField.
            if (response.isSuccessful() && response.body() != null)
                onSuccess(response);
            else if (response.body() == null)
                onField();
            else {
                try {
                    if (response.errorBody() != null) {
                        String errorMsg = response.errorBody().string();
                        if (!StringUtils.isEmpty(errorMsg))
                            ToastUtil.showShortMessage(mContext, errorMsg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                onField();
            }
        }
        onDismiss();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (showDialog)
            dissMissDialog();
        // Cancelled calls get no toast, but onField and onDismiss still run.
        if (!call.isCanceled())
            ToastUtil.showShortMessage(mContext, "加载失败...");
        onField();
        onDismiss();
    }

}
