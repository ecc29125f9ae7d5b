/*
 * Interceptor that reads the saved token from preferences on every request and sets it as the
 * token header, replacing any existing value. When no token has been saved, the header is sent
 * with an empty value.
 */
package wksc.com.train.teachers.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import wksc.com.train.teachers.CustomApplication;

/**
 * 每个请求带上登录时得到的token
 */
class MyInterceptors implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = CustomApplication.getApplication().getPreferenceConfig().getString("token", "");
        Request request = chain.request().newBuilder().header("token", token).build();
        return chain.proceed(request);
    }
}
