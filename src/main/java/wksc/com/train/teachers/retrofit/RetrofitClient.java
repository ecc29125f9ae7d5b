/*
 * Builds an ApiInterface for a service by joining the configured server address with that
 * service's fixed path. Each one uses the shared OkHttp client and Gson conversion, and every
 * getter call creates a new Retrofit instance. The socket address is derived from the same server
 * setting.
 */
package wksc.com.train.teachers.retrofit;

import android.content.Context;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wksc.com.train.teachers.interfaces.ApiInterface;

/**
 * 各个服务的接口；所有服务地址都来自一个设置：系统属性 teachers.server
 */
public class RetrofitClient {

    public static final String SERVER_PROPERTY = "teachers.server";

    /**
     * 服务器地址，如 http://127.0.0.1:55780
     */
    public static String getServer() {
        return System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:55780");
    }

    /**
     * 长连接服务地址：与服务器同一主机，端口为服务器端口加一，如 ws://127.0.0.1:55781
     */
    public static String getSocketServer() {
        // HttpUrl.parse returns null for an address that is not http or https, so the property
        // must hold a valid http(s) URL. port() returns the explicit port or the scheme default,
        // so an http server given without a port yields 81.
        HttpUrl server = HttpUrl.parse(getServer());
        return "ws://" + server.host() + ":" + (server.port() + 1);
    }

    private static ApiInterface create(Context context, String path) {
        // Retrofit requires a base URL that ends in a slash, and each path below supplies it.
        return new Retrofit.Builder()
                .baseUrl(getServer() + path)
                .client(OkHttpUtil.getInstance(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    public static ApiInterface getApiInterface(Context context) {
        return create(context, "/appserver/api/v3/");
    }

    public static ApiInterface getClientNotice(Context context) {
        return create(context, "/notice/");
    }

    public static ApiInterface getTempInterFace(Context context) {
        return create(context, "/msgsystem/");
    }

    public static ApiInterface getFileSystemInerFace(Context context) {
        return create(context, "/filesystem/");
    }
}
