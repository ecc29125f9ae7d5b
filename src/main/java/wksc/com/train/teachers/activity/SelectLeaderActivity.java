/*
 * Lets the user pick a team leader from the current campus's teachers. `getTeachers` fetches the
 * list into `teachers`. `filter` copies the names containing the search text into `shown`, which
 * is the list given to the adapter. Tapping a row posts an `AddLeaderEvent` with that teacher's
 * id, name and photos, then closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MailTeacherAdapter;
import wksc.com.train.teachers.event.AddLeaderEvent;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 选择带队领导：本校的老师
 */
public class SelectLeaderActivity extends BaseActivity {
    @Bind(R.id.title_head_bar)
    TitleHeaderBar headerTitle;
    @Bind(R.id.filter_leader)
    ClearEditText filterLeader;
    @Bind(R.id.lv_teacher)
    ListView lvTeacher;
    /**
     * The full list from the server. It is only ever added to, so a second successful response
     * would append duplicates.
     */
    ArrayList<MailTeacherInfo> teachers = new ArrayList<MailTeacherInfo>();
    //按搜索框筛选后的老师
    ArrayList<MailTeacherInfo> shown = new ArrayList<MailTeacherInfo>();
    MailTeacherAdapter teacherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_leader);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerTitle.setTitle("选择带队领导");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        teacherAdapter = new MailTeacherAdapter(me);
        teacherAdapter.setType(2);
        lvTeacher.setAdapter(teacherAdapter);
        teacherAdapter.setList(shown);
        getTeachers();

        lvTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index `shown`, the filtered list, not `teachers`, so a tap picks the
                // row as currently displayed.
                MailTeacherInfo leader = shown.get(position);
                EventBus.getDefault().post(new AddLeaderEvent(leader.id, leader.getUserName(), leader.getPhotos()));
                finish();
            }
        });

        filterLeader.setHint("搜索老师");

        filterLeader.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-filters on every edit, including deletions, so clearing the box brings back
                // every teacher.
                filter(s.toString());
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test: "张" matches "张三", and an empty string matches
     * everyone. Clearing and refilling `shown` keeps the list object the adapter was given.
     */
    private void filter(String name) {
        shown.clear();
        for (MailTeacherInfo teacher : teachers) {
            if (teacher.getUserName().contains(name)) {
                shown.add(teacher);
            }
        }
        teacherAdapter.notifyDataSetChanged();
    }

    private void getTeachers() {
        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
        HashMap<String, String> params = new HashMap<String, String>();
        // Campus id and user id come from saved preferences and fall back to empty strings when
        // unset.
        params.put("orgId", config.getString("campusId", ""));
        params.put("userId", config.getString("userid", ""));
        Call<BaseListDataModel<MailTeacherInfo>> call = RetrofitClient.getApiInterface(me).getTeachers(params);
        call.enqueue(new ResponseCallBack<BaseListDataModel<MailTeacherInfo>>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<MailTeacherInfo>> response) {
                if (response != null && response.body() != null && response.body().data != null) {
                    teachers.addAll(response.body().data);
                    // The current search text is applied to the new data so the list matches what
                    // is already typed.
                    filter(filterLeader.getText().toString());
                }
            }

            @Override
            public void onField() {

            }
        });
    }

}
