package wksc.com.train.teachers.retrofit;

import retrofit2.Response;

/**
 * retrofit 请求接口
 */
public abstract class BaseCallBack<T> {

    /**
     * 请求成功回调
     */
    public abstract void onSuccess(Response<T> response);

    /**
     * 请求失败
     */
    public void onField() {
    }

}
