/*
 * Shows the questionnaire survey as a web page for the current user. The page loads inside an
 * in-app WebView, and progress events drive a percentage label and a bar. Page titles are copied
 * into the header. The header's left button and the system back button both step back through web
 * history before closing the screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.retrofit.RetrofitClient;

/**
 * 问卷调查
 */

public class InvestgationActivity extends BaseActivity {

    @Bind(R.id.title_head_bar)
    TitleHeaderBar titleHeadBar;
    @Bind(R.id.web_investigation)
    WebView webInvestigation;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigation);
        // Binding comes before initView, since initView uses every bound view.
        ButterKnife.bind(this);
        initView();


    }

    private void initView() {
        titleHeadBar.setTitle(getResources().getString(R.string.investigation));
        // Reads the stored user id, with an empty string as the default. With no stored id, the
        // URL ends in "/list/" with no id after it.
        String userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        webInvestigation.getSettings().setJavaScriptEnabled(true);
        webInvestigation.canGoBack();
        // The id goes in the URL fragment, after "#/list/". The server address comes from
        // RetrofitClient.
        webInvestigation.loadUrl(RetrofitClient.getServer() + "/appserver/index_survey#/list/"+userId);
        webInvestigation.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in this same WebView and returns true. Navigation
                // therefore stays in the app and adds to the history that onBackPressed walks.
                webInvestigation.loadUrl(url);
                return true;
            }
        });
        webInvestigation.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                tvProgress.setText(newProgress + "%");
                progress.setProgress(newProgress);
                // At 100 both the label and the bar are hidden. Below 100 only the bar is set
                // visible again. For example, 40 shows "40%" and fills the bar to 40.
                if (newProgress == 100) {
                    tvProgress.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                }
            }

            //接受Web端标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the initial survey title with the title of each page as it loads.
                titleHeadBar.setTitle(title);
                super.onReceivedTitle(view, title);
            }
        });

        titleHeadBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the header button through onBackPressed, so it behaves exactly like the
                // system back key.
                onBackPressed();
            }

        });
    }


    @Override
    public void onBackPressed() {
        // When the web view has earlier pages, one goes back one page. Only when it has none does
        // the activity close.
        if (webInvestigation.canGoBack()) {
            webInvestigation.goBack();//返回上一页面
        } else {
            super.onBackPressed();
        }
    }
}
