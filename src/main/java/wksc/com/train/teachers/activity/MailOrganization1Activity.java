/*
 * Lets the user walk down an organization tree loaded from the server, showing the path taken as a
 * horizontal breadcrumb, the current organization's children in one list and its teachers in
 * another. The stack list holds that path and is shared by reference with the breadcrumb adapter,
 * so it is only ever changed in place and then followed by a notify. currentOrganization and
 * currentOrganizations describe the level on screen, and every move to a level reloads teachers
 * through fillTeacherData with that level's id. When opened with pageType "INVITETOTRIBE", teacher
 * rows become checkable and the title bar's add button posts the checked ids on EventBus.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.NestedListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MailOrgAdapter;
import wksc.com.train.teachers.adapter.MailTeacherAdapter;
import wksc.com.train.teachers.adapter.OrganizationTitleAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.InvitetribeEvent;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.modul.Organization;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;

public class MailOrganization1Activity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.hor_title)
    RecyclerView orgTitle;
    @Bind(R.id.vir_content)
    NestedListView orgContent;
    @Bind(R.id.vir_teachers)
    NestedListView orgteacher;

    private IConfig config;

    Bundle bundle;

    /**
     * Root organizations from the server, appended to on success; only the first one is used as
     * the tree's root.
     */
    ArrayList<Organization> organizations = new ArrayList<>();
    /**
     * Breadcrumb path: index 0 is the root and the last entry is the organization currently shown.
     */
    ArrayList<Organization> stack = new ArrayList<>();
    Organization currentOrganization;
    ArrayList<Organization> currentOrganizations;
    /**
     * Last teacher list received; kept across requests, so a response without data shows this list
     * again.
     */
    ArrayList<MailTeacherInfo> list;

    private OrganizationTitleAdapter organizationTitleAdapter;
    private MailOrgAdapter organizationAdapter;
    private MailTeacherAdapter teacherAdapter;

    /**
     * Set in getOrganizationList and reused by fillTeacherData, which can only run after that
     * request succeeds because both lists start empty.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_organization1);
        ButterKnife.bind(this);

        bundle = getIntent().getExtras();
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("学校");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        organizationTitleAdapter = new OrganizationTitleAdapter(me);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        orgTitle.setLayoutManager(linearLayoutManager);
        orgTitle.setAdapter(organizationTitleAdapter);
        // Hands over the stack object itself, which is why later code removes and adds entries
        // rather than assigning a new list.
        organizationTitleAdapter.setList(stack);
        orgTitle.addOnItemTouchListener(new OnRecyclerItemClickListener(orgTitle) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Tapping the last crumb, the current level, does nothing. Example: with stack [A,
                // B, C], tapping position 0 shows A's children and teachers, then the loop removes
                // indices 2 and 1, leaving [A].
                if (position != stack.size() - 1) {
                    currentOrganization = stack.get(position);
                    currentOrganizations = currentOrganization.getChildren();
                    organizationAdapter.setList(currentOrganizations);
                    organizationAdapter.notifyDataSetChanged();
                    fillTeacherData(currentOrganization.getId());
                    // Removing from the end keeps the indices still to be removed valid.
                    for (int i = stack.size() - 1; i > position; i--) {
                        stack.remove(i);
                    }
                    organizationTitleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

        organizationAdapter = new MailOrgAdapter(me);
        orgContent.setAdapter(organizationAdapter);
        orgContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the list shown before this tap, so the child is read twice
                // before currentOrganizations is replaced at the next step but one.
                stack.add(currentOrganizations.get(position));
                organizationTitleAdapter.notifyDataSetChanged();
                currentOrganization = currentOrganizations.get(position);
                currentOrganizations = currentOrganization.getChildren();
                organizationAdapter.setList(currentOrganizations);
                organizationAdapter.notifyDataSetChanged();
                fillTeacherData(currentOrganization.getId());
            }
        });

        teacherAdapter = new MailTeacherAdapter(me);
        orgteacher.setAdapter(teacherAdapter);

        // Started only after all three adapters exist, because the success callback fills them.
        getOrganizationList();

        Intent intent = getIntent();
        // Without a pageType extra, setType is never called and the teacher adapter keeps its own
        // default.
        if (intent.hasExtra("pageType")) {
            String pType = intent.getStringExtra("pageType");
            if (!StringUtils.isEmpty(pType) && pType.equals("INVITETOTRIBE")) {
                teacherAdapter.setType(1);
                titleHeaderBar.setRightText("添加");
                titleHeaderBar.setRightImageClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A checked-id value of length zero means no teacher is ticked, so a toast
                        // is shown instead of posting the event; the activity stays open after
                        // posting.
                        if (teacherAdapter.getCheckedIds().length() == 0) {
                            ToastUtil.showShortMessage(me, "请选择要添加的人");
                        } else {
                            EventBus.getDefault().post(new InvitetribeEvent(teacherAdapter.getCheckedIds(), 0));
                        }
                    }
                });
            } else {
                teacherAdapter.setType(0);
            }
        }
    }

    private void getOrganizationList() {
        HashMap<String, String> params = new HashMap<>();
        config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        params.put("userId", userId);
        Call<BaseListDataModel<Organization>> call = RetrofitClient.getApiInterface(me).getOrganization(params);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Organization>>(call, me,
                true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<Organization>> response) {
                // An empty or missing root list leaves the screen empty; otherwise the first root
                // becomes both the current level and the only breadcrumb entry.
                if (response != null && response.body() != null && response.body().data != null) {
                    organizations.addAll(response.body().data);
                    if (organizations.size() > 0) {
                        currentOrganization = organizations.get(0);
                        stack.add(currentOrganization);
                        currentOrganizations = currentOrganization.getChildren();
                        organizationAdapter.setList(currentOrganizations);
                        organizationAdapter.notifyDataSetChanged();
                        organizationTitleAdapter.notifyDataSetChanged();
                        fillTeacherData(currentOrganization.getId());
                    }

                }
            }
        });
    }

    /**
     * Requests the teachers of organization id for the stored user and replaces the teacher list
     * on each successful response.
     */
    private void fillTeacherData(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orgId",id);
        params.put("userId",userId);
        Call<BaseListDataModel<MailTeacherInfo>> call = RetrofitClient.getApiInterface(me).getTeachers(params);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<MailTeacherInfo>>(call, me,
                true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<MailTeacherInfo>> response) {
                if (response != null && response.body() != null && response.body().data != null) {
                    list = response.body().data;
                }
                teacherAdapter.setList(list);
                teacherAdapter.notifyDataSetChanged();
                if(list != null && list.size()==0){
                }

            }
        });
    }
}
