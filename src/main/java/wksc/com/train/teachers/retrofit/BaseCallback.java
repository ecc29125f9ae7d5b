/*
 * Adapter over ResponseCallBack that gives subclasses only the body on success and the stored
 * Throwable on failure. onFailure saves the error before calling the parent. onField later passes
 * the saved error to onFailureTip and clears it. If onField runs without an earlier onFailure,
 * onFailureTip receives null.
 */
package wksc.com.train.teachers.retrofit;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 请求结果回调：成功时给出回复内容，失败时给出原因
 */
public abstract class BaseCallback<T> extends ResponseCallBack<T> {

    private Throwable failure;

    public BaseCallback(Call call, Context context, boolean showDialog, String msg) {
        super(call, context, showDialog, msg);
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccessful(response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure = t;
        super.onFailure(call, t);
    }

    @Override
    public void onField() {
        onFailureTip(failure);
        failure = null;
    }

    public void onSuccessful(T content) {
    }

    public void onFailureTip(Throwable t) {
    }
}
