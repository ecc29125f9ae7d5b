/*
 * Downloads one URL into a file by splitting its byte length into equal ranges. Each range is
 * fetched by its own thread, which writes straight into its slice of a preallocated file. The
 * constructor makes a first request to learn the size and the file name. download then starts the
 * threads and polls them every 200 ms, reporting the shared byte count to a listener until all
 * threads finish, one fails, or exit is called.
 */
package wksc.com.train.teachers.download;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 多线程下载：文件按线程数分块，各线程用 Range 请求写入同一文件的各自位置
 */
public class FileDownloader {
    private String downloadUrl;
    private File saveFile;
    private int fileSize;
    /**
     * Total bytes written by all threads; it is only increased through the synchronized append.
     */
    private int downloadSize;
    /**
     * Set by exit(); it ends both the polling loop and each thread's read loop.
     */
    private boolean exit;
    private DownloadThread[] threads;

    public FileDownloader(Context context, String downloadUrl, File fileSaveDir, int threadNum) throws Exception {
        this.downloadUrl = downloadUrl;
        if (!fileSaveDir.exists()) fileSaveDir.mkdirs();
        this.threads = new DownloadThread[threadNum];
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        conn.setConnectTimeout(5000);
        if (conn.getResponseCode() != 200) throw new RuntimeException("server no response");
        fileSize = conn.getContentLength();
        // getContentLength gives -1 when the size is unknown, so such downloads are refused here.
        if (fileSize <= 0) throw new RuntimeException("unknown file size");
        // Wrapping the name in File and taking getName keeps only the last path part of the name
        // the server sent.
        saveFile = new File(fileSaveDir, new File(getFileName(conn)).getName());
        conn.disconnect();
    }

    // 文件名取 Content-Disposition 的 filename，没有时取地址的最后一段
    private String getFileName(HttpURLConnection conn) throws Exception {
        String disposition = conn.getHeaderField("Content-Disposition");
        if (disposition != null) {
            // The encoded filename* form is tried first and percent-decoded. The plain filename
            // form, quoted or not, is the fallback.
            Matcher m = Pattern.compile("filename\\*=UTF-8''([^;]+)").matcher(disposition);
            if (m.find()) return URLDecoder.decode(m.group(1), "UTF-8");
            m = Pattern.compile("filename=\"?([^\";]+)").matcher(disposition);
            if (m.find()) return m.group(1);
        }
        String path = new URL(downloadUrl).getPath();
        // With no header, a URL path ending in /files/a.pdf gives a.pdf.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public int getFileSize() {
        return fileSize;
    }

    public File getSaveFile() {
        return saveFile;
    }

    public void exit() {
        exit = true;
    }

    private synchronized void append(int size) {
        downloadSize += size;
    }

    /**
     * 下载，阻塞到完成或退出；进度回调给 listener
     */
    public int download(DownloadProgressListener listener) throws Exception {
        RandomAccessFile randOut = new RandomAccessFile(saveFile, "rwd");
        // The full length is set first so that every thread can seek to its own offset.
        randOut.setLength(fileSize);
        randOut.close();
        // Ceiling division: 10 bytes over 3 threads gives blocks of 4, and the min caps the last
        // range, giving 0-3, 4-7 and 8-9.
        int block = (fileSize + threads.length - 1) / threads.length;
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new DownloadThread(i * block, Math.min(fileSize, (i + 1) * block) - 1);
            threads[i].start();
        }
        boolean notFinish = true;
        while (notFinish && !exit) {
            Thread.sleep(200);
            notFinish = false;
            for (DownloadThread thread : threads) {
                if (thread.failed) throw new RuntimeException("download failed");
                if (!thread.finished) notFinish = true;
            }
            // The second argument is true only when every thread has finished.
            if (listener != null) listener.onDownloadSize(downloadSize, !notFinish);
        }
        // After exit() this is the count so far, which can be below the file size.
        return downloadSize;
    }

    private class DownloadThread extends Thread {
        private final int start;
        private final int end;
        volatile boolean finished;
        volatile boolean failed;

        DownloadThread(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void run() {
            // This happens when there are more threads than bytes. For example, 2 bytes over 3
            // threads leave the third range as 2-1.
            if (start > end) {
                finished = true;
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                conn.setConnectTimeout(5000);
                conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
                // A 200 reply is accepted only when this range covers the whole file, as with a
                // single thread. Otherwise a server that ignored Range would write the whole body
                // at this offset.
                if (conn.getResponseCode() != 206 && !(start == 0 && end == fileSize - 1)) {
                    throw new RuntimeException("range not supported");
                }
                InputStream in = conn.getInputStream();
                RandomAccessFile out = new RandomAccessFile(saveFile, "rwd");
                out.seek(start);
                byte[] buffer = new byte[8192];
                int len;
                // exit is checked before each read, so exit() stops the threads within one buffer.
                while (!exit && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    append(len);
                }
                out.close();
                in.close();
                finished = true;
            } catch (Exception e) {
                // Any failure, including the range check above, is only flagged here. download()
                // notices it on its next poll.
                failed = true;
            }
        }
    }
}
