/*
 * Merges ResponseCallBack's two outcomes into a single onResponse call: the parsed body on success
 * and null on failure, so subclasses handle both in one place.
 */
package wksc.com.train.teachers.activity;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.retrofit.ResponseCallBack;

/**
 * 网络研修接口回调：成功时给出回复内容，失败时给出 null
 */
public abstract class NetActionCallback<T> extends ResponseCallBack<T> {

    public NetActionCallback(Call call, Context context, boolean showDialog, String msg) {
        super(call, context, showDialog, msg);
    }

    public abstract void onResponse(T response);

    @Override
    public void onSuccess(Response<T> response) {
        onResponse(response.body());
    }

    @Override
    public void onField() {
        // A null here cannot be told apart from a successful reply whose body was null, since
        // Retrofit's body() can also be null.
        onResponse(null);
    }
}
