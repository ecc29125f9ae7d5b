package wksc.com.train.teachers.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.TribeModel;
import wksc.com.train.teachers.modul.TribeResultModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;

// Fills GroupFragment's group list from the server's tribe lists, one expandable group per kind
class GroupFragmentClosure6 extends ResponseCallBack<BaseModel<TribeResultModel>> {
    final GroupFragment fragment;

    GroupFragmentClosure6(GroupFragment fragment, Call call, Context context, boolean showDialog, String msg) {
        super(call, context, showDialog, msg);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<BaseModel<TribeResultModel>> response) {
        if (fragment.getView() == null) {
            return;   // 回复到达前已切到别的页
        }
        fragment.tribeModels.clear();
        int total = 0;
        TribeResultModel result = response.body().data;
        if (result != null) {
            fragment.schoolGroup = result.getTribeInfoLists();
            if (fragment.schoolGroup != null) {
                showSchoolGroup();
                total++;
            }
            total += addGroup("班级群", result.getClassList(), false, false, false);
            total += addGroup("我管理的群", result.getAdminGroup(), true, true, false);
            total += addGroup("我创建的群", result.getPersonalGroupss(), false, true, true);
            total += addGroup("我加入的群", result.getOtgr(), true, false, false);
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.groupTotal.setText("共" + total + "个群");
        fragment.empty.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onField() {
        fragment.empty.setVisibility(fragment.tribeModels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 学校群在列表头，点了进群聊(GroupFragmentClosure6x1)
     */
    private void showSchoolGroup() {
        TextView school = (TextView) fragment.getView().findViewById(R.id.school_group);
        school.setText("学校群：" + fragment.schoolGroup.getGroupName());
        school.setVisibility(View.VISIBLE);
        school.setOnClickListener(new GroupFragmentClosure6x1(this));
    }

    /**
     * 加一个分组，子项是该类的群；返回群数
     */
    private int addGroup(String name, List<TribeModel> tribes, boolean enableQuit, boolean enableEdit, boolean enableDelete) {
        if (tribes == null || tribes.isEmpty()) {
            return 0;
        }
        for (TribeModel tribe : tribes) {
            tribe.enableQuit = enableQuit;
            tribe.enableEdit = enableEdit;
        }
        TribeModel group = new TribeModel();
        group.setGroupName(name);
        group.setChild(new ArrayList<>(tribes));
        group.enableDelete = enableDelete;
        fragment.tribeModels.add(group);
        return tribes.size();
    }
}
