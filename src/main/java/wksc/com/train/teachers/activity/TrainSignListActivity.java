/*
 * Shows the training sign-up list as a web page and lets that page open native detail screens.
 * onCreate reads the "param" extra, builds the sign_list URL from the stored user id, account and
 * device id plus that param, loads it, and then asks for storage and camera permissions. Through
 * the bridge named androidface, the page calls gotoTrainingSignDetail with JSON, which becomes a
 * TrainSignModel passed to TrainLearnDetailSignActivity. The back key, the header back button and
 * onBackPressed all step back through web history first and leave the screen only when none
 * remains.
 */
package wksc.com.train.teachers.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.config.PreferenceConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.TrainSignModel;
import wksc.com.train.teachers.utils.PermissionTool;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class TrainSignListActivity extends BaseActivity {
    private String param;
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.web_test)
    WebView webTest;
    Bundle bd;
    private IConfig mCurrentConfig;
    private String testUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_study_test);
        ButterKnife.bind(this);
        testUrl=RetrofitClient.getServer() + "/business-mobile/#/training/sign_list";
        bd=getIntent().getExtras();
        // The caller must supply extras; if the "param" key is absent, the text null ends up as
        // the URL's param value.
        param=bd.getString("param");
        initView();
        // All three permission requests use request code 1.
        PermissionTool.getPermission(me, 1, Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionTool.getPermission(me, 1, Manifest.permission.CAMERA);
        PermissionTool.getPermission(me, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    private void initView() {
        headerTitle.setTitle("报名");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event 5 is posted on every header back tap, even when the tap only steps back
                // one web page.
                BaseEvent event = new BaseEvent(5);
                EventBus.getDefault().post(event);//发送刷新事件，通知其他界面刷新
                onBackPressed();
            }
        });
        WebSettings setting = webTest.getSettings();
        setting.setTextZoom(100);//设置文本的缩放倍数
        if (mCurrentConfig == null) {
            mCurrentConfig = PreferenceConfig.getPreferenceConfig(CustomApplication.getContext());
        }
        if (!mCurrentConfig.isLoadConfig()) {
            mCurrentConfig.loadConfig();
        }
        String userId = mCurrentConfig.getString("userid", "");
        mCurrentConfig.getString("token", "");
        String uri = testUrl + "?os=ANDROID&userId=" + userId + "&token=(null)&loginName="
                + mCurrentConfig.getString("account", "") + "&deviceId=" + mCurrentConfig.getString("deviceId", "") + "&param=" + param;

        setting.setJavaScriptEnabled(true);// 首先设置成支持JS
        // The bridge is registered before loadUrl, so the page script can reach androidface from
        // its first load.
        webTest.addJavascriptInterface(new JsInterception(), "androidface");

        webTest.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webTest.requestFocus();
        webTest.loadUrl(uri);
    }
    //Js调用Android本地代码方法
    public class JsInterception {

        /**
         * WebView calls this on its own background thread rather than the main thread. Gson maps
         * the JSON fields onto TrainSignModel, and the model goes into the bundle under "model",
         * the key TrainLearnDetailSignActivity reads.
         */
        @JavascriptInterface
        public void gotoTrainingSignDetail(String data){
            TrainSignModel model=new Gson().fromJson(data,TrainSignModel.class);
            Bundle bundle=new Bundle();
            bundle.putParcelable("model",model);
            startActivity(TrainLearnDetailSignActivity.class, bundle);
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is used up while the web view has history; otherwise default handling runs
        // and can reach onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webTest.canGoBack()) {
            webTest.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (webTest.canGoBack()){
            webTest.goBack();
        }else {
            // Result code 3 is set only on this path, when no web history is left and the screen
            // is leaving.
            super.onBackPressed();
            setResult(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
