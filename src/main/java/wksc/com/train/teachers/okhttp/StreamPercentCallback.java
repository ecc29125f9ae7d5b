/*
 * Streams an HTTP response body into a file in a given directory. It resumes by writing after any
 * bytes the file already holds, and reports progress through downloadProgress while it copies.
 * onResponse starts the copy only for successful responses. Exceptions thrown while saving are
 * passed to onFailure as an IOException.
 */
package wksc.com.train.teachers.okhttp;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 输出流回调(显示百分比)
 */
public abstract class StreamPercentCallback extends ProgressCallBack implements Callback {

    private String destFileDir;
    private String destFileName;
    /**
     * Expected byte count: the denominator for the percentage, and the value that forces a report
     * when reached.
     */
    private long totalLength;

    public StreamPercentCallback(@NonNull String destFileDir, @NonNull String destFileName, @NonNull long totalLength) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        this.totalLength = totalLength;
    }

    @Override
    public void onFailure(Call call, final IOException e) {

    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        // A null or non-2xx response writes nothing and triggers no callback.
        if (response != null && response.isSuccessful()) {
            saveFile(call, response);
        }
    }

    /**
     * 保存文件
     *
     * @param call
     * @param response
     */
    private void saveFile(Call call, Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        RandomAccessFile savedFile = null;
        File file = null;
        long fileLength = totalLength;
        long currentProgress = 0;
        long downloadedLength = 0;
        long lastRefreshUiTime = 0;  //最后一次刷新的时间
        long lastRefreshBytes = 0;   //最后一次写入字节数据
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        file = new File(dir, destFileName);
        if (file.exists()) {
            // The existing file's size becomes the write offset, so a partial download is
            // continued rather than overwritten.
            downloadedLength = file.length();
        }
        try {
            is = response.body().byteStream();
            savedFile = new RandomAccessFile(file, "rw");
            savedFile.seek(downloadedLength);
            while ((len = is.read(buf)) != -1) {
                // Counts only bytes from this response, not those already on disk.
                currentProgress += len;
                savedFile.write(buf, 0, len);
                long finalCurrentProgress = currentProgress;
                long currentTime = System.currentTimeMillis();
                // Reports at most every 200 ms, plus once when the count equals totalLength. The
                // first chunk always reports, because lastRefreshUiTime starts at 0.
                if (currentTime - lastRefreshUiTime >= 200 || fileLength == finalCurrentProgress) {
                    long usedTime = (currentTime - lastRefreshUiTime) / 1000;
                    // Elapsed time is in whole seconds. Under one second it becomes 1, so 300 ms
                    // with 4096 new bytes gives a speed of 4096.
                    if (usedTime == 0)
                        usedTime = 1;
                    long networkSpeed = (finalCurrentProgress - lastRefreshBytes) / usedTime;
                    // For example, 250 of 1000 bytes gives 25. A non-positive total reports 0.
                    downloadProgress(finalCurrentProgress, fileLength, Integer.parseInt(String.valueOf(fileLength > 0 ? finalCurrentProgress * 100 / fileLength : 0)), networkSpeed);
                    lastRefreshUiTime = System.currentTimeMillis();
                    lastRefreshBytes = finalCurrentProgress;
                }
            }
            response.body().close();
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps other exceptions so onFailure always receives an IOException.
            onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (savedFile != null) {
                try {
                    savedFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
