/*
 * Displays an activity document in a WebView by loading the server's filesystem player page for
 * it. showDocument holds the whole WebView setup and is also used by CollaborativeActivity. This
 * activity only supplies the title, and passes the document's url field as the id appended to the
 * player path.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ActivityDocument;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 活动文档预览：由文件系统的在线播放页显示
 */
public class PreviewDocumentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_web);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        WebView webView = (WebView) findViewById(R.id.web_view);
        ProgressBar progress = (ProgressBar) findViewById(R.id.progress);

        ActivityDocument document = getIntent().getExtras().getParcelable("ActivityDocument");
        headerTitle.setTitle(document.getDocumentTitle());
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showDocument(webView, progress, document.getDocumentUrl());
    }

    /**
     * 在网页里用文件系统的播放器打开文档
     */
    static void showDocument(WebView webView, final ProgressBar progress, String documentId) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and then zooms out
        // to fit the screen. Pinch zoom stays available while the on-screen zoom buttons are
        // hidden.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // The bar hides only at 100, so it stays visible, for example at 80, until loading
                // completes.
                progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(RetrofitClient.getServer() + "/filesystem/player/" + documentId);
    }
}
