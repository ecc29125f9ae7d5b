/*
 * A web screen for taking tests. `onCreate` sets up the header, a JavaScript-enabled `WebView` and
 * a progress bar, then calls the `loadPage` hook. Back steps through web history first, and only
 * when none is left does it call the `onLeavePage` hook and close. Subclasses such as the exam
 * screen override both hooks.
 */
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
import wksc.com.train.teachers.event.TestFinish;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 课程测验：网页中作答，返回时通知上一页刷新
 */
public class TrainWebActivity extends BaseActivity {

    /**
     * Protected so subclasses can set the title and load a URL in `loadPage`.
     */
    protected TitleHeaderBar headerTitle;
    protected WebView webView;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_web);
        headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        webView = (WebView) findViewById(R.id.web_view);
        progress = (ProgressBar) findViewById(R.id.progress);

        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's back button goes through `onBackPressed`, so it follows the same
                // history rule as the system back key.
                onBackPressed();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning `true` keeps navigation inside the
                // app and adds it to the history that back walks.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // The bar hides only at 100, so it stays visible for the whole load.
                progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Called last because overrides of `loadPage` use `headerTitle` and `webView`, which are
        // set above.
        loadPage();
    }

    // 标题和网址取自 intent 的 title、url
    protected void loadPage() {
        headerTitle.setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    // 网页已无可后退、离开本页时
    protected void onLeavePage() {
        EventBus.getDefault().post(new TestFinish());
    }

    @Override
    public void onBackPressed() {
        // Back with history: a page loaded from a link goes back one page, while the first loaded
        // page leaves the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onLeavePage();
            super.onBackPressed();
        }
    }
}
