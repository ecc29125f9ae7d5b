/*
 * Shows one sign-up item, received as a parcelable model, in a web view under a header with a
 * fixed title. onCreate reads the model's file id, title and id, and initView then sets up the
 * back button, the zoomable JavaScript-enabled web view and the page to load. If the model has a
 * file id, the server's file player page is shown. Otherwise the sign-detail page opens with the
 * stored user id, account and device id, plus the model id, as query values.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.config.PreferenceConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TrainSignModel;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class TrainLearnDetailSignActivity extends BaseActivity {

    private String title;
    private String id;
    private String param;
    Bundle bd;
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.web_test)
    WebView webTest;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private IConfig mCurrentConfig;
    private String url;
    private String testUrl;
    private TrainSignModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_detail_sign);
        ButterKnife.bind(this);
        // The URL is built before the extras are read, but it is only used in the branch where the
        // model has no file id.
        testUrl=RetrofitClient.getServer() + "/business-mobile/#/training/sign_detail";
        bd=getIntent().getExtras();
        // If the extras or the model are missing, param, title and id stay null and initView is
        // skipped, so neither the header, the back button nor any page is set up.
        if (bd!=null){
            model= bd.getParcelable("model");//接收到的报名Model
            if (model!=null){
                param = model.getFileId();
                title = model.getTitle();
                id = model.getId();
                initView();
            }
        }
    }

    private void initView() {
        headerTitle.setTitle("培训方案");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainLearnDetailSignActivity.this.finish();

            }
        });
        tvTitle.setText(title);
        // A wide viewport with overview mode fits the page to the screen width; built-in pinch
        // zoom is on while its on-screen buttons are hidden.
        WebSettings setting = webTest.getSettings();
        setting.setTextZoom(100);//设置文本的缩放倍数
        setting.setJavaScriptEnabled(true);//支持js
        setting.setSupportZoom(true);//设置可缩放
        setting.setUseWideViewPort(true);
        // 设置此属性，可任意比例缩放
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//区域缩放
        setting.setBuiltInZoomControls(true);// 设置内置的缩放控件.
        // 若为false，则该WebView不可缩放
        setting.setDisplayZoomControls(false);

        webTest.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webTest.setScrollBarStyle(0);

        webTest.requestFocus();
        // Loading each clicked link into the same view keeps navigation inside this screen instead
        // of handing it to an outside browser.
        webTest.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The preference store is fetched lazily and loaded only if it is not loaded yet, so the
        // getString calls below read saved values, and missing keys return "".
        if (mCurrentConfig == null) {
            mCurrentConfig = PreferenceConfig.getPreferenceConfig(CustomApplication.getContext());
        }
        if (!mCurrentConfig.isLoadConfig()) {
            mCurrentConfig.loadConfig();
        }
        String userId = mCurrentConfig.getString("userid", "");
        mCurrentConfig.getString("token", "");
        // For example, file id "abc" loads server + "/filesystem/player/abc"; when
        // StringUtils.isEmpty reports the file id empty, the sign-detail page is used instead.
        if (!StringUtils.isEmpty(param)) {
            String url = RetrofitClient.getServer() + "/filesystem/player/"+param;
            webTest.loadUrl(url);
        }else {
            // The query carries os, userId, token, loginName, deviceId and the model id as param;
            // for example, id 7 ends the URL with "&param=7".
            url = testUrl + "?os=ANDROID&userId=" + userId + "&token=(null)&loginName="
                    + mCurrentConfig.getString("account", "") + "&deviceId=" + mCurrentConfig.getString("deviceId", "") + "&param=" + id;
            webTest.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
