/*
 * Starts a new thread on each call to copy a URL's body into dirPath, reading 4096 bytes at a
 * time. The result message is delivered on the handler's thread, so the caller chooses that thread
 * through the Handler it passes in.
 */
package wksc.com.train.teachers.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用 HttpURLConnection 在后台线程下载文件到指定目录，
 * 完成后向 handler 发消息：what 为 1 成功(obj 为文件)，-1 失败
 */
public class DownLoadUtil {

    public static void downLoad(final String urlStr, final String dirPath, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
                    // The file name is the text after the last slash: a URL ending in /a/b.apk
                    // saves b.apk. A query string stays part of the name, and a trailing slash
                    // gives an empty name.
                    String name = urlStr.substring(urlStr.lastIndexOf('/') + 1);
                    File dir = new File(dirPath);
                    // The mkdirs result is ignored. If the directory cannot be made, opening the
                    // file throws and the failure path runs.
                    dir.mkdirs();
                    File file = new File(dir, name);
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    handler.obtainMessage(1, file).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }
}
