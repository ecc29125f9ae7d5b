package wksc.com.train.teachers.fragment;

import android.content.Intent;
import android.view.View;

import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.yunwang.YunWangInitHelper;

// Opens the school group's tribe chat, or logs into IM again when the kit is not ready
class GroupFragmentClosure6x1 implements View.OnClickListener {
    final GroupFragmentClosure6 outer;

    GroupFragmentClosure6x1(GroupFragmentClosure6 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isBlank(outer.fragment.schoolGroup.getGroupId())) {
            long tribeId = Long.valueOf(outer.fragment.schoolGroup.getGroupId());
            if (CustomApplication.getApplication().getYWIMKit() != null) {
                Intent intent = CustomApplication.getApplication().getYWIMKit().getTribeChattingActivityIntent(tribeId);
                intent.putExtra("enableQuit", false);
                intent.putExtra("enableEdit", false);
                outer.fragment.startActivity(intent);
            } else {
                String userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
                YunWangInitHelper.getInstance().initIMLogin(userId, null);
            }
        }
    }
}
