/*
 * Builds an OkHttpClient that retries on connection failure, has 40-second connect and read
 * timeouts, logs full bodies only in debug builds, and runs MyInterceptors as a network
 * interceptor.
 */
package wksc.com.train.teachers.retrofit;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import wksc.com.train.teachers.BuildConfig;

public class OkHttpUtil {

    private static volatile OkHttpClient mInstance;

    public static OkHttpClient getInstance(Context context) {

        // Each call builds a fresh client and stores it, replacing the one from any earlier call.
        mInstance = new OkHttpClient().newBuilder()
                .retryOnConnectionFailure(true)
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(BuildConfig.DEBUG
                        ? HttpLoggingInterceptor.Level.BODY
                        : HttpLoggingInterceptor.Level.NONE))
                .addNetworkInterceptor(new MyInterceptors())
                .build();
        return mInstance;
    }

}
