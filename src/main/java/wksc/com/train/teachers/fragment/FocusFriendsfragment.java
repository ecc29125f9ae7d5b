/*
 * Shows the users the current user follows, and lets the user search for users by typed text, in
 * one list view. Both requests replace the contents of the same list and set the adapter's search
 * flag: false for the followed list and true for search results. The reply that arrives last
 * decides what is shown. Typing non-blank text runs a search, and clearing the box reloads the
 * followed list. The fragment is registered on the default EventBus from onCreate to onDestroy,
 * and each FocusUpdateEvent in that span reloads the followed list.
 */
package wksc.com.train.teachers.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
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
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.FocusUpdateEvent;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.DataModel;
import wksc.com.train.teachers.modul.User;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;

public class FocusFriendsfragment extends BaseFragment {

    @Bind(R.id.lmlv_teacher)
    ListView lmlvTeacher;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.clear_edit_text)
    ClearEditText editText;

    private LayoutInflater inflater;

    public Context me;
    private Bundle bd;
    FocusFriendsAdapter adapter;

    ArrayList<wksc.com.train.teachers.modul.User> list = new ArrayList<>();

    /**
     * The text watcher's own local filter shadows this field, so it keeps its empty start value,
     * which initView and onEvent pass to loadData.
     */
    private String filter = "";
    private IConfig config;
    private String userId;
    private DisplayMetrics dm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        me = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup container1 = (ViewGroup) inflater.inflate(R.layout.fragment_focus_list, null);
        ButterKnife.bind(this, container1);
        initView();
        return container1;
    }

    private void initView() {
        adapter = new FocusFriendsAdapter( getActivity() ,0 );

        inflater = LayoutInflater.from(getActivity());

        // The current user's id comes from preferences under "userid", or an empty string when it
        // is not stored; both requests send it.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        getActivity().getIntent().getExtras();

        lmlvTeacher.setOnItemClickListener(itemListener);
        lmlvTeacher.setAdapter(adapter);
        adapter.setList(list);


        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);



        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                String filter = s.toString();
                // On each edit, blank text, such as a string of spaces, reloads the followed list
                // with show true; any other text runs a search with show false.
                if (!StringUtils.isBlank(filter)) {
                    lectUser(filter, false);
                } else {
                    loadData(filter, true);
                }
            }
        });

        // Loads the followed list only once the views and adapter exist, since the reply writes
        // into adapter.
        loadData(filter, true);
    }

    private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    private void loadData(String filter, Boolean show) {
        HashMap<String, String> param = new HashMap<>();

        param.put("userId", userId);
        param.put("account", filter);
        Call<BaseModel<DataModel<User>>> call = RetrofitClient.getApiInterface(me).getFocusUserList(userId);
        // The call is registered with RequestManager before it is enqueued, and show is passed on
        // to ResponseCallBack unchanged.
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel<DataModel<User>>>(call, me, show, "") {
            @Override
            public void onSuccess(Response<BaseModel<DataModel<User>>> response) {
                // A null response, body or result leaves the current list as it is; otherwise the
                // items of result replace it.
                if (response != null && response.body() != null && response.body().result != null) {
                    list.clear();
                    adapter.setIsSearch(false);
                    list.addAll(response.body().result.getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * 搜索用户
     */
    private void lectUser(String filter, Boolean show) {
        HashMap<String, String> param = new HashMap<>();

        param.put("userId", userId);
        param.put("account", filter);
        // The search is scoped by the current userId and the typed text, and like loadData it is
        // registered with RequestManager.
        Call<BaseListDataModel<User>> call = RetrofitClient.getApiInterface(me).lectUser(userId, filter);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<User>>(call, me, show, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<User>> response) {
                // Same guards as loadData, but the results come from data, and the adapter's
                // search flag is set to true before the refill.
                if (response != null && response.body() != null && response.body().data != null) {
                    list.clear();
                    adapter.setIsSearch(true);
                    list.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    @Subscribe
    public void onEvent(FocusUpdateEvent event) {
        // Reloads with the field filter, so any search results on screen are replaced by the
        // followed list.
        loadData(filter, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
