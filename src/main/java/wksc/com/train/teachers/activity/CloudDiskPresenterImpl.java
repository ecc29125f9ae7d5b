/*
 * Downloads one document from the cloud disk on a background thread and reports through a handler.
 * startTask builds the download URL, resets the bar and starts the download task. The task posts
 * failure or progress messages; the handler turns byte counts into a percentage and, on the
 * finishing message, hides the bar and opens the saved file. startTask has to run before any
 * message arrives, since the handler reads the task's file length.
 */
package wksc.com.train.teachers.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.modul.Document;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.utils.LoadOpenFile;
import wksc.com.train.teachers.utils.MultiDownloadTask;

/**
 * 下载文档库里的一个文件：进度显示在 progressBar 上，下载完打开
 */
public class CloudDiskPresenterImpl {
    /**
     * Message codes handed to the download task so its messages can be told apart here.
     */
    private static final int FAILED = 0;
    private static final int PROGRESSING = 1;

    private Activity me;
    private Document document;
    private String userName;
    private ProgressBar progressBar;
    private MultiDownloadTask task;

    public CloudDiskPresenterImpl(Activity me, Document document, String userName, ProgressBar progressBar) {
        this.me = me;
        this.document = document;
        this.userName = userName;
        this.progressBar = progressBar;
    }

    /**
     * Made with the no-argument constructor, so it runs on the looper of the thread that builds
     * this object, which lets it update views when that is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FAILED:
                    progressBar.setVisibility(View.INVISIBLE);
                    ToastUtil.showShortMessage(me, "下载失败...");
                    break;
                case PROGRESSING:
                    int length = task.getFileLength();
                    if (length > 0) {
                        // Multiplying as a long before dividing avoids overflow on large files;
                        // for example 512000 of 2048000 bytes gives 25.
                        progressBar.setProgress((int) (msg.getData().getInt("size") * 100L / length));
                    }
                    if (msg.getData().getBoolean("finish")) {
                        progressBar.setVisibility(View.INVISIBLE);
                        new LoadOpenFile(me).openFile(new File(saveDir(), document.docname));
                    }
                    break;
            }
        }
    };

    private File saveDir() {
        return ImageUtils.getFullDownPathFile(Constants.videoSavePath);
    }

    public void startTask() {
        String path = RetrofitClient.getServer() + "/appserver/api/v3/cloud/downloadFile?fileName=" + encode(document.docname)
                + "&gns=" + encode(document.docid) + "&account=" + encode(userName);
        progressBar.setProgress(0);
        task = new MultiDownloadTask(me, path, saveDir(), handler, 3, FAILED, PROGRESSING);
        new Thread(task).start();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
