/*
 * Starts a file download as soon as the screen opens and reports how it ended as a short message.
 * onCreate puts a server-relative video URL into the text field and resolves the local save folder
 * from Constants.videoSavePath. It then hands the URL, the folder and the handler to
 * MultiDownLoadUtils.downLoadFile. The handler turns the result messages it receives into
 * on-screen messages.
 */
package wksc.com.train.teachers.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.io.File;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.utils.MultiDownLoadUtils;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class DownloadActivity extends BaseActivity {
    private int currentProgress;
    private int threadNum = 3;
    private int threadRunning = 3;
    /**
     * Created on the UI thread when the activity is constructed, so messages the download posts
     * are handled there. A what of 0 reports failure and 1 reports completion; any other value is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showMessage("下载失败");
                    break;
                case 1:
                    showMessage("下载完成");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_addtest);
        EditText et_url = (EditText) findViewById(R.id.et_url);
        et_url.setText(RetrofitClient.getServer() + "/temp/mobile/class/post/video/6f809c0c2003457c8d2ea9d16831dc6f.mp4");
        ProgressBar bar = (ProgressBar) findViewById(R.id.pb_down);
        TextView view = (TextView) findViewById(R.id.tv_pb);
        File sdFile = ImageUtils.getFullDownPathFile(Constants.videoSavePath);
        final ProgressDialog progressDialog = new ProgressDialog(me);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在下载,请稍等...");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The URL is read back from the text field, so the download uses whatever the field holds
        // at this point.
        new MultiDownLoadUtils().downLoadFile(me, et_url.getText().toString(), sdFile, handler, 5, 0, 1);
    }
}
