/*
 * Lists the current user's pending verification requests and reloads them whenever a
 * verifyMessageModel is posted on EventBus. onCreate registers with EventBus, reads "userid" from
 * preferences, binds the adapter to the list and calls getData once. onEvent calls getData again,
 * and onDestroy unregisters. getData enqueues a retrofit call; on success it hands the returned
 * list to the adapter and shows or hides the empty-state label.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.VerifyMessageAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.verifyMessageModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 验证消息：加好友、拜师、关注、入群的申请；处理一条后(收到 verifyMessageModel 事件)重新取列表
 */
public class VerifyMessageActivity extends BaseActivity {

    /**
     * Starts empty so the emptiness check in onSuccess works even when the first response carries
     * no data.
     */
    private ArrayList<verifyMessageModel> list = new ArrayList<>();
    private VerifyMessageAdapter adapter;
    private ListView lvMessage;
    private TextView empty;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_message);
        // Registration must come before any verifyMessageModel is posted. It is paired with the
        // unregister in onDestroy, so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this);
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");

        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("验证消息");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvMessage = (ListView) findViewById(R.id.lv_message);
        empty = (TextView) findViewById(R.id.empty);
        adapter = new VerifyMessageAdapter(me, list);
        lvMessage.setAdapter(adapter);
        getData();
    }

    @Subscribe
    public void onEvent(verifyMessageModel event) {
        getData();
    }

    private void getData() {
        Call<BaseListDataModel<verifyMessageModel>> call = RetrofitClient.getApiInterface(me).getVerifyMessageList(userId);
        call.enqueue(new ResponseCallBack<BaseListDataModel<verifyMessageModel>>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<verifyMessageModel>> response) {
                // When the body or its data is missing, the previous list is kept, so the label
                // reflects the last good result.
                if (response != null && response.body() != null && response.body().data != null) {
                    list = response.body().data;
                    adapter.refreshData(list);
                }
                // Runs on every success, including one with missing data, so an empty first
                // response still shows the label.
                empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onField() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
