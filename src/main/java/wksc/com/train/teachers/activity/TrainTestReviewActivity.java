package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dev.commonlib.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClassExam;
import wksc.com.train.teachers.modul.TrainCourseTestInfo;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 班级考试：网页中作答，离开时通知班级学习页刷新并记录学习轨迹
 */
public class TrainTestReviewActivity extends BaseActivity {

    private TitleHeaderBar headerTitle;
    private WebView webView;
    private ProgressBar progress;
    private ClassExam classExam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_web);
        headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        webView = (WebView) findViewById(R.id.web_view);
        progress = (ProgressBar) findViewById(R.id.progress);

        Bundle bd = getIntent().getExtras();
        classExam = bd.getParcelable("ClassTestFragment");
        TrainCourseTestInfo testInfo = bd.getParcelable("ClassTestInfo");

        headerTitle.setTitle(classExam.getPaperName());
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(testInfo.url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            EventBus.getDefault().post(classExam);
            super.onBackPressed();
        }
    }
}
