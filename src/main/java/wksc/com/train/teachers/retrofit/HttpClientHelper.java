/*
 * Builds a new OkHttpClient on each call. Its network interceptor wraps every response body in
 * ProgressResponseBody, so reading the body reports progress to the given listener. Progress is
 * counted when the caller consumes the body, not when the response arrives. Each read on the
 * wrapped source adds to a running total, then calls the listener with the total, the declared
 * length and whether the end has been reached.
 */
package wksc.com.train.teachers.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 带下载进度回调的 OkHttpClient
 */
public class HttpClientHelper {

    public static OkHttpClient addProgressResponseListener(final ProgressResponseListener listener) {
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response original = chain.proceed(chain.request());
                        return original.newBuilder()
                                .body(new ProgressResponseBody(original.body(), listener))
                                .build();
                    }
                })
                .build();
    }

    // 读取时回调已读字节数的响应体
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final ProgressResponseListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressResponseListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The buffered source is created once and cached. A second wrapper would start its own
            // count at zero while reading from the same underlying source.
            if (source == null) {
                source = Okio.buffer(progressSource(body.source()));
            }
            return source;
        }

        private Source progressSource(Source delegate) {
            return new ForwardingSource(delegate) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At the end of the stream, read returns -1, which is not added to the total,
                    // and the listener then gets done = true. For example, reads of 8192 and then
                    // 4000 bytes produce calls with 8192, then 12192, then 12192 with done set.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // contentLength() can be -1 when the length is unknown, and the listener
                    // receives it unchanged.
                    listener.onResponseProgress(totalBytesRead, contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
