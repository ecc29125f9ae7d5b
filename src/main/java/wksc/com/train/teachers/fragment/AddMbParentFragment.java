/*
 * Shows parents grouped by class in an expandable list and keeps each parent's selection in step
 * with AddMemberListActivity. setData marks the parents the activity already holds as selected and
 * appends them; tapping a child toggles its flag, reports it to the activity as a MyGroupMember,
 * redraws and broadcasts the new selected count. The host must be AddMemberListActivity, and
 * setData needs onCreateView to have run first, because the adapter is created there.
 */
package wksc.com.train.teachers.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.AddMemberListActivity;
import wksc.com.train.teachers.adapter.AddMbParentAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.ClassGroupMemberInfo;
import wksc.com.train.teachers.modul.UserListParentInfo;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;

/**
 * 添加成员：家长页，按班级分组，点一个家长选中或取消，选中人数广播给添加成员页
 */
public class AddMbParentFragment extends BaseFragment {

    private ArrayList<UserListParentInfo> list = new ArrayList<>();
    private AddMbParentAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_mb_parent, null);
        ExpandableListView elvMember = (ExpandableListView) view.findViewById(R.id.elv_member);
        adapter = new AddMbParentAdapter(getActivity());
        adapter.setList(list);
        elvMember.setAdapter(adapter);
        elvMember.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ClassGroupMemberInfo item = list.get(groupPosition).elements.get(childPosition);
                // Flip first, then pass the new flag to the activity, so the activity and the row
                // agree; returning true marks the click as handled.
                item.isSelect = !item.isSelect;
                ((AddMemberListActivity) getActivity()).setSelected(toMember(item), item.isSelect);
                adapter.notifyDataSetChanged();
                sendNum();
                return true;
            }
        });
        return view;
    }

    public void setData(ArrayList<UserListParentInfo> parents) {
        for (UserListParentInfo cls : parents) {
            for (ClassGroupMemberInfo item : cls.elements) {
                // Restores selection by id from the activity, so a parent chosen earlier appears
                // checked; the groups are appended rather than replacing the list, so a second
                // call adds them again.
                item.isSelect = ((AddMemberListActivity) getActivity()).isSelected(item.id);
            }
        }
        list.addAll(parents);
        adapter.notifyDataSetChanged();
        sendNum();
    }

    // 选中的家长以群成员的样子交给添加成员页
    private MyGroupMember toMember(ClassGroupMemberInfo item) {
        MyGroupMember member = new MyGroupMember();
        member.id = item.id;
        member.fullName = item.parentsFullName;
        member.avatar = item.avatar;
        return member;
    }

    /**
     * Counts selected parents across every class, so classes with 2 and 1 selected give parentNum
     * 3, and broadcasts the count only to this app's package.
     */
    private void sendNum() {
        int num = 0;
        for (UserListParentInfo cls : list) {
            for (ClassGroupMemberInfo item : cls.elements) {
                num += item.isSelect ? 1 : 0;
            }
        }
        Intent intent = new Intent("com.add.parent.member").setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent.putExtra("parentNum", num));
    }
}
