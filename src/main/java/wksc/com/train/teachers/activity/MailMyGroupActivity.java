/*
 * Shows the members of one contact group and lets the user filter them by name. onCreate binds the
 * views, then initView creates the adapter and reads userId and groupId, then fillData makes the
 * first request with an empty keyword, then setListener wires item clicks and search. initView
 * must run before fillData, because the request parameters come from the fields that initView
 * fills. Each successful response clears the list field, refills it and notifies the adapter.
 * Tapping a member opens TeacherContactActivity with that member.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MailMyGroupAdapter;
import wksc.com.train.teachers.modul.GroupMemberInfo;
import wksc.com.train.teachers.modul.MailGroupMenberResult;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MailMyGroupActivity extends BaseActivity {

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.filter_groups)
    ClearEditText filterGroups;
    @Bind(R.id.lv_groups)
    ListView lvGroups;
    @Bind(R.id.empty)
    TextView empty;



    MailMyGroupAdapter adapter;

    /**
     * Reused across item clicks. The bd declared inside initView is a separate local variable, so
     * this field stays null until the first item click creates it.
     */
    private Bundle bd;
    /**
     * Last name keyword that was searched, sent as fullName. Starts empty so the first load is
     * unfiltered, and the search listener compares against it to skip repeat searches.
     */
    private String keyWord = "";
    private String groupId = "";

    private String userId;

    private ArrayList<GroupMemberInfo> list = new ArrayList<GroupMemberInfo>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_my_group);
        ButterKnife.bind(this);
        initView();
        fillData("");
        setListener();
    }

    /**
     * The request takes its name filter from the keyWord field, so callers set keyWord before
     * calling.
     */
    private void fillData(String filter) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // The group id from the launching intent is sent under the key contactId, or an empty
        // string if no extras were given.
        params.put("contactId", groupId);
        params.put("fullName", keyWord);

        Call<MailGroupMenberResult> call = RetrofitClient.getApiInterface(me).groupmenber(params);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<MailGroupMenberResult>(call, me, true, "") {
            @Override
            public void onSuccess(Response<MailGroupMenberResult> response) {
                if (response != null) {
                    MailGroupMenberResult result = response.body();
                    // Clearing before addAll replaces the previous results instead of appending to
                    // them.
                    list.clear();
                    list.addAll(result.data);
                    adapter.notifyDataSetChanged();
                }

                // The empty view is attached only once a response leaves the list with no members.
                if (list.size() == 0) {
                    lvGroups.setEmptyView(empty);
                }
            }

            // On failure the list and adapter keep their previous contents.
            @Override
            public void onField() {

            }
        });

    }

    private void initView() {

        adapter = new MailMyGroupAdapter(me);
        lvGroups.setAdapter(adapter);
        adapter.setList(list);

        headerTitle.setTitle("我的群组");

        // Falls back to an empty string when no user id is stored.
        userId = getGlobalApplication().getPreferenceConfig().getString("userid", "");

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            groupId = bd.getString("contactId", "");
        }

        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setListener(){
        lvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GroupMemberInfo item = (GroupMemberInfo) adapterView.getItemAtPosition(i);
                if (bd == null) {
                    bd = new Bundle();
                }
                // Every tapped member is sent with type "2" and the member itself as a Parcelable
                // under "item".
                bd.putString("type", "2");
                bd.putParcelable("item", item);
                startActivity(TeacherContactActivity.class, bd);
            }
        });

        filterGroups.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions usually arrive with a null event, which is why the Enter-key check
                // tests event for null first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // With keyWord "" and text "Li", the listener searches and stores "Li".
                    // Pressing search again on "Li" does nothing. Clearing the text resets keyWord
                    // and reloads all members. Empty text with an empty keyWord also does nothing.
                    // Any matched action returns true, consuming it.
                    if (!StringUtils.isEmpty(String.valueOf(v.getText())) && !keyWord.equals(String.valueOf(v.getText()))) {
                        keyWord = String.valueOf(v.getText());
                        fillData(keyWord);
                    } else if (StringUtils.isEmpty(String.valueOf(v.getText())) && !keyWord.isEmpty()) {
                        keyWord = "";
                        fillData("");
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
