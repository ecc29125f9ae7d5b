/*
 * OkHttp callback that writes the response body to destFileDir/destFileName and reports to the
 * inherited downloadProgress on the main thread. Each outcome ends in a report flagged as finished
 * or as an error. A network failure or a non-successful status reports an error with 0 bytes. A
 * completed copy reports done with the byte total. An IOException while copying deletes the
 * partial file and reports an error.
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
 * 把下载的内容存成 destFileDir/destFileName，并在主线程回调进度(已下载字节数、是否完成、是否出错)
 */
public abstract class StreamProgressDialogCallback extends ProgressDialogCallBack implements Callback {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String destFileDir;
    private String destFileName;

    public StreamProgressDialogCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        postProgress(0, false, true);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            postProgress(0, false, true);
            return;
        }
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        long current = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                current += len;
                // Unlike the time-throttled PercentCallBack, this posts a report after every read.
                // A large file therefore queues many messages on the main thread.
                postProgress(current, false, false);
            }
            fos.flush();
            postProgress(current, true, false);
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is removed, so a truncated file is not left behind under the
            // destination name.
            file.delete();
            postProgress(current, false, true);
        } finally {
            // The null checks are needed because the exception can occur before either stream is
            // opened.
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    private void postProgress(final long current, final boolean isOver, final boolean isException) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, isOver, isException);
            }
        });
    }
}
