/*
 * Lists the user's cloud document folders and opens a personal folder when it is tapped. initView
 * sets up the title bar, starts the asynchronous getList request and attaches
 * CloudDiskMainAdapter. When the reply arrives, its documents are appended to documents, and that
 * same list is handed to the adapter. As a result, list positions and indexes into documents
 * match.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import wksc.com.train.teachers.adapter.CloudDiskMainAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.Document;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CloudDiskMainActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.list_view)
    ListView listView;
    CloudDiskMainAdapter adapter;
    private String userName;
    private List<Document> documents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cloud_disk_main);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("个人文档");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The request is only queued here. Its reply comes back later on the main thread, after
        // initView has created adapter, which onSuccess needs.
        getList();
        adapter = new CloudDiskMainAdapter(me);
        listView.setAdapter(adapter);
        userName = CustomApplication.getApplication().getPreferenceConfig().
                getString("name", "");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes documents directly, relying on the adapter showing that same
                // list in the same order. Only items whose typename is 个人文档 open
                // CloudDiskActivity; tapping any other item does nothing.
                if(documents.get(i).typename.equals("个人文档")){
                    Intent intent = new Intent(me, CloudDiskActivity.class);
                    // The cast requires Document to be Parcelable. The receiver gets the document
                    // under item and 0 under type.
                    intent.putExtra("item", (Parcelable) documents.get(i));
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }


            }
        });
    }


    /**
     * 查询云盘文档列表
     */
    private void getList() {
        HashMap<String, String> param = new HashMap<>();
        String userName = CustomApplication.getApplication().getPreferenceConfig().
                getString("name", "");
        param.put("account", userName);
        // Only the account is sent, read from the name preference with an empty string as the
        // fallback.
        Call<BaseListDataModel<Document>> call = RetrofitClient.getApiInterface(me).getCludDocList(param);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Document>>(call, me, true, "") {
            @Override
            public void onField() {
            }

            @Override
            public void onSuccess(Response<BaseListDataModel<Document>> response) {
                if (response != null && response.body() != null && response.body().data != null) {
                    // Results are appended, not replaced, so each successful reply adds to the
                    // entries already listed.
                    documents.addAll(response.body().data);
                    adapter.setList(documents);
                }
            }
        });
    }
}
