/*
 * Browses the user's organizations level by level in a single list, keeping a stack of previously
 * shown lists so each back step returns one level up. Tapping an item that has children saves the
 * current list and shows those children, while items without children are ignored. Both the title
 * bar's left button and the system back key pop a level and close the activity only when the stack
 * is empty. The search button opens ContactTeacherSearchActivity.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MailCategoryAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.Organization;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MailSchoolActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lmlv_school)
    ListView lvSchool;
    @Bind(R.id.empty)
    TextView evEmpty;
    private IConfig config;

    ArrayList<Organization> campusList;

    MailCategoryAdapter adapter = null;
    private String userId;

    /**
     * Each entry is a whole list shown at a higher level, top being the one directly above the
     * current list. Example: root list R, tap an item whose children are C1, stack becomes [R];
     * tap inside C1 and it becomes [R, C1]; back shows C1 again.
     */
    Stack<ArrayList<Organization>> stack = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_school);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("学校");
        titleHeaderBar.setRightImageResource(R.drawable.ic_search_white);
        titleHeaderBar.setRightText("搜索");
        titleHeaderBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             startActivity(ContactTeacherSearchActivity.class);
            }
        });
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors onBackPressed so the title bar's back arrow climbs one level before
                // leaving.
                if (stack.size() > 0) {
                    adapter.setList(stack.pop());
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
            }
        });

        campusList = new ArrayList<>();

        adapter = new MailCategoryAdapter(me);
        lvSchool.setAdapter(adapter);
        lvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty children list leaves the stack and the list unchanged.
                ArrayList<Organization> temp = ((Organization) adapter.getList().get(position)).getChildren();
                if (temp != null && temp.size() > 0) {
                    // The list on screen is saved before being replaced so back can restore it.
                    stack.push((ArrayList) adapter.getList());
                    adapter.setList(temp);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        if (campusList.size() == 0) {
            getCampusList();
        }
    }

    /**
     * Loads the top-level organizations for the user id stored in preferences, an empty string
     * when none is saved, and shows them as the root level.
     */
    private void getCampusList() {
        HashMap<String, String> params = new HashMap<>();
        config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        params.put("userId", userId);
        Call<BaseListDataModel<Organization>> call = RetrofitClient.getApiInterface(me).getOrganization(params);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Organization>>(call, me,
                true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<Organization>> response) {
                if (response != null) {
                    campusList = response.body().data;
                    adapter.setList(campusList);
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Pops one level while any remain; only at the root does back close the activity.
        if (stack.size() > 0) {
            adapter.setList(stack.pop());
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }
}
