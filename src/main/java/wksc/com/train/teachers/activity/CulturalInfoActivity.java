/*
 * Shows one cultural corridor entry. onCreate binds the views; initView then fills the header,
 * title, colour strip and cover from the "item" Parcelable in the intent extras and stores its id.
 * loadData fetches the detail for that id and renders the returned HTML string in the web view
 * with JavaScript enabled. initView must run before loadData, since the request uses the id it
 * sets.
 */
package wksc.com.train.teachers.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseModleResult;
import wksc.com.train.teachers.modul.CulturalCorridorInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

//文化长廊详情
public class CulturalInfoActivity extends BaseActivity {


    /**
     * Stays null when the intent carries no extras or no item, and loadData still sends the
     * request with that null.
     */
    private String id;

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.web_cultural)
    WebView webCultural;
    @Bind(R.id.left_clocr)
    View leftClocr;
    @Bind(R.id.iv_pic)
    ImageView ivPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cultural_info);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            CulturalCorridorInfo item = bd.getParcelable("item");
            if (item != null) {
                headerTitle.setTitle(item.title);
                if (!StringUtils.isEmpty(item.titleColor)){
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, and only the empty check guards this call.
                    leftClocr.setBackgroundColor(Color.parseColor(item.titleColor));
                }
                title.setText(item.title);
                // The same drawable is shown while the cover loads and again if the load fails.
                Glide.with(me).load(item.coverUrl).placeholder(R.drawable.image_no_03).centerCrop().error(R.drawable.image_no_03).into(ivPic);
                id = item.id;
            }
        }
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webCultural.getSettings();
        settings.setJavaScriptEnabled(true);  //设置可以支持js

    }

    private void loadData() {
        Call<BaseModleResult> call = RetrofitClient.getApiInterface(me).CulturalCorridorDetail(id);
        call.enqueue(new ResponseCallBack<BaseModleResult>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModleResult> response) {
                if (response != null) {
                    BaseModleResult result = response.body();
                    if (result != null) {
                        // The base URL is the server address plus the API path, so relative links
                        // and images inside the returned HTML resolve against it. The HTML comes
                        // from result.data and is read as text/html in UTF-8.
                        webCultural.loadDataWithBaseURL(RetrofitClient.getServer() + "/appserver/api/v3/", result.data, "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onField() {

            }
        });
    }
}
