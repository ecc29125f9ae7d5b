/*
 * Shows the cloud-disk entry screen. Its title bar closes the activity, and its personal, library
 * and public entries each open their own screen with an empty bundle, while the group entry is
 * hidden. The account name stored under "name" in preferences is read into userName. getList and
 * getShareDocList send that account name to two list endpoints and append the documents returned
 * into the shared documents list, which only fills once a response arrives.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.Document;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CloudDiskMainNewActivity extends BaseActivity {
    /**
     * Shared by both fetch methods. Each successful response is appended and nothing here clears
     * the list, so a second fetch adds to the earlier results.
     */
    private List<Document> documents = new ArrayList<>();

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.personal_doc)
    TextView personalDoc;
    @Bind(R.id.doc_lib)
    TextView docLib;
    @Bind(R.id.group_doc)
    TextView groupDoc;//群组文档
    @Bind(R.id.public_doc)
    TextView publicDoc;
    /**
     * Set in initView from the "name" preference, and holds the empty string when no name is
     * stored.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cloud_disk_main_new);

        // Binding must follow setContentView because the views are looked up in the layout just
        // inflated. initView then relies on every bound field being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("云盘");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The group entry is hidden, so only the personal, library and public entries can be
        // tapped.
        groupDoc.setVisibility(View.GONE);
        personalDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry passes a fresh, empty bundle, so the screen it opens gets no extras
                // from here.
                Bundle bundle = new Bundle();
                startActivity(CloudDiskMainActivity.class, bundle);
            }
        });
        publicDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                startActivity(CloudDiskShareActivity.class, bundle);
            }
        });
        docLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                startActivity(CloudDiskLibActivity.class, bundle);
            }
        });
        userName = CustomApplication.getApplication().getPreferenceConfig().getString("name", "");

    }
    private void getList() {
        // The only parameter is the account, read fresh from preferences on each call. It is sent
        // as an empty string when no name is stored.
        HashMap<String, String> maps = new HashMap<>();
        String name = CustomApplication.getApplication().getPreferenceConfig().getString("name", "");
        maps.put("account", name);

        Call<BaseListDataModel<Document>> call = RetrofitClient.getApiInterface(me).getCludDocList(maps);
        RequestManager.addCall(call);
        // The response arrives asynchronously, so documents is filled only after this method has
        // returned. The failure hook onField does nothing.
        call.enqueue(new ResponseCallBack<BaseListDataModel<Document>>(call, me, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<Document>> response) {
                // The response and its body are both checked for null before their data list is
                // appended to documents.
                if (response != null && response.body() != null) {
                    documents.addAll(response.body().data);
                }

            }
        });

    }
    /**
     * Builds the same account-only request as getList but sends it to the share list endpoint. Its
     * results go into the same documents list, so when both run, documents holds both sets in
     * whatever order the responses arrive.
     */
    private void getShareDocList(){
        HashMap<String, String> maps = new HashMap<>();
        String name = CustomApplication.getApplication().getPreferenceConfig().getString("name", "");
        maps.put("account", name);
        Call<BaseListDataModel<Document>> call = RetrofitClient.getApiInterface(me).getShareDocList(maps);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Document>>(call, me, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<Document>> response) {
                if (response != null && response.body() != null) {
                    documents.addAll(response.body().data);
                }

            }
        });
    }
}
