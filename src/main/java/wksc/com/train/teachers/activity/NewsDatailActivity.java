/*
 * Displays one news item passed in through the intent. The title bar text comes from the "title"
 * extra, and the parcelled item supplies the HTML body, headline, author and date.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.MyCource;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class NewsDatailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_user)
    TextView tv_user;
    @Bind(R.id.tv_times)
    TextView tv_times;
    @Bind(R.id.tv_time)
    TextView tv_time;
    MyCource myCource;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // JavaScript, zoom, wide viewport and overview mode together let the page run scripts and
        // open scaled to fit the screen width. The single-column layout reflows text into the
        // view's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        titleHeaderBar.setTitle(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        // The "MyCource" extra must be present, because its fields are read without checks below.
        myCource = getIntent().getParcelableExtra("MyCource");

        // The about:blank base gives relative links in the HTML no server to resolve against.
        webView.loadDataWithBaseURL("about:blank", myCource.getComposingContent(), "text/html", "utf-8", null);
        tv_title.setText(myCource.getTitle());
        tv_user.setText(myCource.getAuthor());
        // Only the first ten characters are kept; a 19-character value shows characters 0 to 9.
        // The value must have at least ten characters, or substring throws.
        String time = myCource.getNewsTime().substring(0, 10);
        tv_time.setText(time);
    }
}
