/*
 * Lets the user pick a school from a server-side list and reports the choice through EventBus.
 * initView sets up the title bar, loads the list once with an empty name, and wires a search
 * button, a text watcher and row clicks. Every load goes through getAllGradutionSchool, which
 * appends results to schools, so callers empty the list first. Picking a row posts a
 * SetSchoolEvent carrying that school and closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.AllSchoolListAdapter;
import wksc.com.train.teachers.event.SetSchoolEvent;
import wksc.com.train.teachers.modul.SchoolModel;
import wksc.com.train.teachers.modul.SchoolRsult;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 选择学校
 */
public class GetAllSchoolActivity extends BaseActivity {
    @Bind(R.id.title_head_bar)
    TitleHeaderBar headerTitle;
    @Bind(R.id.filter_leader)
    ClearEditText filterLeader;
    @Bind(R.id.lv_teacher)
    ListView lvTeacher;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Backs the ListView; it is only appended to by the network callback and emptied before each
     * new search.
     */
    ArrayList<SchoolModel> schools;
    AllSchoolListAdapter schoolAdapter;

    SchoolModel school;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_leader);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerTitle.setTitle("选择学校");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        school = new SchoolModel();
        schools = new ArrayList<SchoolModel>();
        schoolAdapter = new AllSchoolListAdapter(me);
        lvTeacher.setAdapter(schoolAdapter);
        // The adapter gets the list before any data arrives; later loads change schools and call
        // notifyDataSetChanged so the rows follow it.
        schoolAdapter.setList(schools);
        getAllGradutionSchool("");

        lvTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SetSchoolEvent event = new SetSchoolEvent();
                // position is used as an index into schools, so the rows must stay in the same
                // order as that list.
                event.schoolModel = schools.get(position);
                EventBus.getDefault().post(event);
                finish();

            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before the request keeps new results from landing after the old ones,
                // since onSuccess only adds.
                schools.clear();
                schoolAdapter.notifyDataSetChanged();
                getAllGradutionSchool(filterLeader.getText().toString());
            }
        });

        filterLeader.setHint("搜索学校");

        filterLeader.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reloads only when StringUtils.isBlank reports the text blank, e.g. after the
                // clear button empties the field; typing a name does not search until the search
                // icon is tapped.
                if (StringUtils.isBlank(s.toString())) {
                    schools.clear();
                    schoolAdapter.notifyDataSetChanged();
                    getAllGradutionSchool(s.toString());
                }
            }
        });

    }

    /**
     * Sends the name as the schoolName entry of the request parameters and, on a response with a
     * non-null body and data, adds every returned school to the end of schools.
     */
    private void getAllGradutionSchool(String name) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("schoolName", name);
        Call<SchoolRsult> call = RetrofitClient.getApiInterface(me).loadAllGraduationSchool(param);
        call.enqueue(new ResponseCallBack<SchoolRsult>(call, me, true, "") {
            @Override
            public void onSuccess(Response<SchoolRsult> response) {
                if (response != null) {
                    SchoolRsult rsult = response.body();
                    if (rsult != null && rsult.data != null) {
                        schools.addAll(rsult.data);
                        schoolAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onField() {

            }
        });


    }

}
