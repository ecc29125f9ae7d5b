/*
 * OkHttp callback that streams a successful response body into destFileDir/destFileName and
 * reports progress on the main thread through the inherited downloadProgress. Progress reports are
 * throttled by elapsed time, and one final report is posted after the streams close. Failures and
 * unsuccessful responses just end the call: onFailure prints the trace, and a non-success response
 * returns without writing a file or reporting anything.
 */
package wksc.com.train.teachers.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 把下载的内容存成 destFileDir/destFileName，并在主线程回调进度(已下载、总大小、百分比、每秒字节数)
 */
public abstract class PercentCallBack extends ProgressCallBack implements Callback {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String destFileDir;
    private String destFileName;

    public PercentCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            return;
        }
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // contentLength is -1 when the server sends no length. In that case postProgress reports 0
        // percent until the final call, which substitutes the byte count.
        long total = response.body().contentLength();
        long current = 0;
        long lastTime = System.currentTimeMillis();
        long lastBytes = 0;
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(new File(dir, destFileName));
        try {
            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                current += len;
                long now = System.currentTimeMillis();
                // 每 200 毫秒刷新一次
                if (now - lastTime >= 200) {
                    // Speed is the bytes read since the last report, scaled to one second. For
                    // example, 51,200 bytes over 250 ms gives 51200*1000/250 = 204,800 bytes per
                    // second.
                    long speed = (current - lastBytes) * 1000 / (now - lastTime);
                    postProgress(total, current, speed);
                    lastTime = now;
                    lastBytes = current;
                }
            }
            fos.flush();
        } finally {
            is.close();
            fos.close();
        }
        // 不知道总大小时以实际下载的为准
        postProgress(total > 0 ? total : current, current, 0);
    }

    private void postProgress(final long total, final long current, final long speed) {
        // The integer percentage truncates: 1,500 of 4,000 bytes gives 150000/4000 = 37. The
        // posted Runnable moves the callback off the network thread onto the main looper.
        final int percent = total > 0 ? (int) (current * 100 / total) : 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, percent, speed);
            }
        });
    }
}
