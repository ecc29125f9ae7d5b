/*
 * Shows a list of users fetched from the server for the stored user id, with a search box that
 * swaps in server-side search results. Startup binds the views, attaches the adapter, then loads
 * the full list. Typing non-blank text replaces the list with search results, and clearing the box
 * reloads the full list. Both network paths clear and refill the same list the adapter shows, then
 * notify it. Any FocusUpdateEvent posted on the event bus triggers a full reload, so the activity
 * stays registered from creation until destruction.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.FocusFriendsAdapter;
import wksc.com.train.teachers.event.FocusUpdateEvent;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.DataModel;
import wksc.com.train.teachers.modul.User;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 关注好友列表
 */
public class FocusFriendsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar headerTitle;
    @Bind(R.id.lmlv_teacher)
    ListView lmlvTeacher;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.clear_edit_text)
    ClearEditText editText;

    FocusFriendsAdapter adapter;
    /**
     * Both server callbacks clear and refill this list in place, then notify the adapter that was
     * given it in initView.
     */
    ArrayList<User> list = new ArrayList<User>();

    private LayoutInflater inflater;
    private IConfig config;
    private String userId;
    private DisplayMetrics dm;
    private Bundle bd;
    /**
     * Always holds the empty query, because the text watcher uses its own local variable. The
     * startup load and the event-driven reload pass it to loadData.
     */
    private String filter="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without it, onEvent would never receive
        // FocusUpdateEvent posts.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_focus_friends);
        // Views must be bound before initView, which uses the bound header, list and search box.
        ButterKnife.bind(me);
        initView();
    }

    @OnClick(R.id.ly_title_bar_left)
    void backLeft() {
        finish();
    }

    private void initView() {
        headerTitle.setTitle("关注列表");

        adapter = new FocusFriendsAdapter(me, 0);
        lmlvTeacher.setOnItemClickListener(itemListener);
        inflater = LayoutInflater.from(this);
        // The stored user id is sent with both the full-list request and the search request.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");

        getIntent().getExtras();

        lmlvTeacher.setAdapter(adapter);
        adapter.setList(list);

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit. Text that is not blank, such as "li", is searched through
            // lectUser with show set to false. Blank text restores the full list through loadData
            // with show set to true.
            @Override
            public void afterTextChanged(Editable s) {

                String filter = s.toString();
                if (!StringUtils.isBlank(filter)) {
                    lectUser(filter, false);
                } else {
                    loadData(filter, true);
                }

            }
        });

        // Fills the list for the first time with the full list, with the progress flag set.
        loadData(filter, true);

    }

    /**
     * Fetches the full user list for userId and replaces the list contents with the returned
     * userList. The show flag is handed to ResponseCallBack. Failures go to onField, which does
     * nothing, so the list keeps its previous contents.
     */
    private void loadData(String filter, Boolean show) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("userId", userId);
        param.put("account", filter);

        Call<BaseModel<DataModel<User>>> call = RetrofitClient.getApiInterface(me).loadweiboUserList(userId);
        call.enqueue(new ResponseCallBack<BaseModel<DataModel<User>>>(call, me, show, "") {
            @Override
            public void onSuccess(Response<BaseModel<DataModel<User>>> response) {
                if (response != null) {
                    list.clear();
                    list.addAll(response.body().data.userList);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onField() {

            }
        });

    }

    private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    /**
     * Searches by the typed text for userId and replaces the list contents with the results.
     */
    private void lectUser(String filter, Boolean show) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("userId", userId);
        param.put("account", filter);

        Call<BaseListDataModel<User>> call = RetrofitClient.getApiInterface(me).lectUser(userId, filter);
        call.enqueue(new ResponseCallBack<BaseListDataModel<User>>(call, me, show, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<User>> response) {
                // Search replies can arrive out of order. If the box has moved on, for example the
                // reply for "ab" arrives after the text became "abc", that reply is dropped so
                // older results never overwrite newer ones.
                if (!filter.equals(editText.getText().toString())) {
                    return;
                }
                if (response != null) {
                    list.clear();
                    list.addAll(response.body().data);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onField() {

            }
        });

    }

    /**
     * Reloads the full list whenever any FocusUpdateEvent is posted while this activity is
     * registered.
     */
    @Subscribe
    public void onEvent(FocusUpdateEvent event) {
        loadData(filter,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping this finished activity and calling onEvent on
        // it.
        EventBus.getDefault().unregister(this);
    }
}
