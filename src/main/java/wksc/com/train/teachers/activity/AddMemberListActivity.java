/*
 * Lets the user pick teachers and parents to add to a group, then submits their ids. On creation
 * it reads groupId, fromAddGroup and selectList from the intent extras. Only when fromAddGroup is
 * true does it build a two-tab pager, seed the selection from the passed list, and fetch the user
 * list after layout to fill both pages. The pages read and change the selection through isSelected
 * and setSelected, and a static broadcast receiver rewrites the confirm count. The header's right
 * image submits the selection, and on a non-null response a copy is posted on EventBus and the
 * screen closes.
 */
package wksc.com.train.teachers.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TitlePagerAdapter;
import wksc.com.train.teachers.event.AddGroupMemberEvent;
import wksc.com.train.teachers.fragment.AddMbParentFragment;
import wksc.com.train.teachers.fragment.AddMbTeacherFragment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.BaseModleResult;
import wksc.com.train.teachers.modul.UserListInfo;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.DataUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AddMemberListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so the static receiver can reach the header; onDestroy sets it back to null, and the
     * receiver skips the update while it is null.
     */
    private static TitleHeaderBar headerTitle;

    /**
     * Shared by all instances and kept between broadcasts, because each broadcast carries only one
     * of the two counts.
     */
    private static int teacherNum;
    private static int parentNum;
    /**
     * selectList is the working selection that gets submitted, while list holds the members passed
     * in by the caller.
     */
    private ArrayList<MyGroupMember>selectList=new ArrayList<>();
    private ArrayList<MyGroupMember>list=new ArrayList<>();
    private Context context;
    private String userId,groupId;
    private Bundle bd;
    private boolean isFromAddGroup;
    private static final String[] TITLES = {"老师", "家长"};
    private AddMbTeacherFragment teacherPage = new AddMbTeacherFragment();
    private AddMbParentFragment parentPage = new AddMbParentFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        context=this;
        // The user id comes from stored preferences and is an empty string when none is saved.
        userId=CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        headerTitle.setTitle("添加成员");
        headerTitle.setRightImageClickListener(overListener);
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bd=getIntent().getExtras();
        if (bd!=null) {
            groupId = bd.getString("groupId","");
            isFromAddGroup = bd.getBoolean("fromAddGroup");
        }
        // Without fromAddGroup there is no pager and no fetch, so the selection stays empty and
        // confirm submits an empty memberIds.
        if (isFromAddGroup) {
            if (bd!=null) {
                list = bd.getParcelableArrayList("selectList");
            }
            if (list!=null) {
                headerTitle.setRightText("确定(" + list.size() + ")");
            }
            setPager();
        }
        else{
            headerTitle.setRightText("确定");
        }
    }

    private void setPager(){
        if (bd==null){
            bd=new Bundle();
        }
        bd.putParcelableArrayList("list",list);
        bd.putBoolean("fromAddGroup",isFromAddGroup);
        // Seeding the selection with the passed members lets the pages show them as already
        // chosen.
        selectList.addAll(list);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager(), new Fragment[]{teacherPage, parentPage}, TITLES));
        ((TabLayout) findViewById(R.id.tab_member)).setupWithViewPager(viewpager);
        // 两页的视图在第一次布局后建好，再取老师和家长
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                getMembers();
            }
        });
    }

    private void getMembers() {
        Call<BaseModel<UserListInfo>> call = RetrofitClient.getApiInterface(me).userList(userId);
        call.enqueue(new ResponseCallBack<BaseModel<UserListInfo>>(call, me, false, "") {
            @Override
            public void success(BaseModel<UserListInfo> model) {
                // Teachers go to the first tab and parents to the second, the same order as
                // TITLES.
                teacherPage.setData(model.data.teachers);
                parentPage.setData(model.data.parents);
            }

            // A failed request is ignored, so both pages keep whatever data they had.
            @Override
            public void onField() {

            }
        });
    }

    // The pages mark the members already selected, and put a member in or take it out of the selection
    public boolean isSelected(String id) {
        for (MyGroupMember member : selectList) {
            if (member.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public void setSelected(MyGroupMember member, boolean select) {
        // Walking backward keeps indexes valid while removing, and every entry with this id is
        // dropped before at most one is re-added. For example, [A, B, A] with setSelected(A, true)
        // becomes [B, A], so the id then appears once.
        for (int i = selectList.size() - 1; i >= 0; i--) {
            if (selectList.get(i).id.equals(member.id)) {
                selectList.remove(i);
            }
        }
        if (select) {
            selectList.add(member);
        }
    }

    // Sums the selected parent and teacher counts into the confirm button text
    public static class MemberChangReceivier extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A parent broadcast replaces only parentNum and a teacher broadcast only teacherNum;
            // any other action just redraws the current sum. For example, teacherNum 3 and then a
            // parent broadcast with 2 shows 确定(5).
            if (intent.getAction().equals("com.add.parent.member")){
                parentNum = intent.getExtras().getInt("parentNum");
            }
            else if (intent.getAction().equals("com.add.teacher.member")){
                teacherNum = intent.getExtras().getInt("teacherNum");
            }
            int memberSum=teacherNum+parentNum;
            if (headerTitle!=null) {
                headerTitle.setRightText("确定("+memberSum+")");
            }
        }
    }
    private void doCommit(){
        StringBuffer buffer=new StringBuffer();
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("groupId", groupId);
        // Each id is written with a leading comma, so ids 7 and 9 build ",7,9", and the first
        // comma is then dropped to give "7,9"; an empty selection gives "".
        for (int i = 0; i <selectList.size(); i++) {
            buffer=buffer.append(",").append(selectList.get(i).id);
        }
        if (buffer.length()>0) {
            buffer = buffer.deleteCharAt(0);
        }
        param.put("memberIds", String.valueOf(buffer));
        Call<BaseModleResult>call =RetrofitClient.getApiInterface(me).add(param);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModleResult>(call,this,true,"正在提交...") {

            @Override
            public void onSuccess(Response<BaseModleResult> response) {
                if (response!=null){
                    // A copy of the selection is posted so that later changes to selectList do not
                    // reach subscribers.
                    EventBus.getDefault().post(new AddGroupMemberEvent(new ArrayList<>(selectList)));
                    finish();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the left title-bar id is handled; any other view id does nothing.
            case R.id.ly_title_bar_left:
                finish();
                break;
        }
    }
    /**
     * Field initializers run before onCreate, so this listener already exists when initView
     * attaches it to the right image.
     */
    private View.OnClickListener overListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doCommit();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops the receiver from writing into the header of a
        // destroyed screen.
        headerTitle=null;
        DataUtils.clearList(list);
        DataUtils.clearList(selectList);
    }
}
