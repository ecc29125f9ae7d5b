/*
 * Shows the current user's groups and their members in an expandable list that can be filtered by
 * name. onCreate binds the views, sets the adapter, reads the user id from preferences and then
 * requests the unfiltered list. afterTextChanged sends a new request only when the filter text
 * really changes. Each response replaces the shown list and expands the first group. Tapping a
 * member opens TeacherContactActivity with that member.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MyGroupsAdapter;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.GroupInfo;
import wksc.com.train.teachers.modul.GroupMemberInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 我的群组页面Activity
 */
public class MyGroupsActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.filter_groups)
    ClearEditText filterGroups;
    @Bind(R.id.elv_groups)
    ExpandableListView elvGroups;
    @Bind(R.id.empty)
    TextView empty;
    private String userId;
    private MyGroupsAdapter adapter;
    /**
     * Holds the last filter sent to the server, with "" meaning unfiltered, so an unchanged filter
     * does not send a repeat request.
     */
    private String keyWord="";
    private ArrayList<GroupInfo> list=new ArrayList<>();
    /**
     * Created lazily and reused for every tap; the same keys are overwritten each time.
     */
    private Bundle bd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_groups);
        ButterKnife.bind(this);
        // initView must run first, because fillData reads userId and updates the adapter that
        // initView sets up.
        initView();
        fillData("");
    }

    private void initView() {
        adapter = new MyGroupsAdapter(me);
        elvGroups.setAdapter(adapter);
        headerTitle.setTitle("我的群组");
        CustomApplication application = getGlobalApplication();
        userId = application.getPreferenceConfig().getString("userid", "");
        elvGroups.setOnChildClickListener(childListener);
        filterGroups.addTextChangedListener(this);
    }

    /**
     *ExpandableListView 子项的点击事件监听
     */
    private ExpandableListView.OnChildClickListener childListener=new ExpandableListView.OnChildClickListener(){

        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            GroupMemberInfo item = (GroupMemberInfo) adapter.getChild(groupPosition, childPosition);
            if(bd==null){
                bd=new Bundle();
            }
            bd.putString("type", "2");
            // putParcelable requires GroupMemberInfo to implement Parcelable.
            bd.putParcelable("item", item);
            startActivity(TeacherContactActivity.class, bd);
            // Returning false reports the click as not handled.
            return false;
        }

    };

    private void fillData(String keyWord) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", "0");
        // An empty keyword asks the server for every group.
        params.put("fullName", keyWord);
        Call<BaseListDataModel<GroupInfo>> call = RetrofitClient.getApiInterface(me).mailGroupMb(params);
        call.enqueue(new ResponseCallBack<BaseListDataModel<GroupInfo>>(call,me,true,"") {

            @Override
            public void onSuccess(Response<BaseListDataModel<GroupInfo>> response) {
                if(response!=null){
                    // 每次查询结果替换之前的列表
                    list.clear();
                    list.addAll(response.body().data);
                    // The adapter gets its own copy, so a later list.clear() does not empty the
                    // adapter's data. The copy also requires GroupInfo to be a MyGroup.
                    adapter.setList(new ArrayList<MyGroup>(list));
                    if (list.size() > 0) {
                        // Only the first group is expanded; the others stay collapsed.
                        elvGroups.expandGroup(0);
                    }
                }
                // This check also runs when the response is null, so whatever list was kept from
                // an earlier result decides whether the empty view is used.
                if(list.size()==0){
                    elvGroups.setEmptyView(empty);
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    @OnClick(R.id.ly_title_bar_left)
    void backLeft(){
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, with keyWord "a", typing "ab" sends "ab"; text that is the same as keyWord
        // sends nothing. Clearing the box when keyWord is "ab" resets it and reloads all groups.
        // Clearing it when keyWord is already "" does nothing.
        if (!StringUtils.isEmpty(s.toString())) {
            if(!keyWord.equals(s.toString())){
                keyWord=s.toString();
                fillData(keyWord);
            }
        } else if (!keyWord.isEmpty()) {
            keyWord="";
            fillData("");
        }
    }
}
