/*
 * Lists teachers in a flat list and mirrors each one's selection into AddMemberListActivity,
 * broadcasting the selected count after every change. setData converts each ClassGroupMemberInfo
 * into a MyGroupMember up front, so the click handler can hand the list item itself to the
 * activity. The host must be AddMemberListActivity, and setData relies on onCreateView having
 * created the adapter.
 */
package wksc.com.train.teachers.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.AddMemberListActivity;
import wksc.com.train.teachers.adapter.AddMbTeacherAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.ClassGroupMemberInfo;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;

/**
 * 添加成员：老师页，点一行选中或取消，选中人数广播给添加成员页
 */
public class AddMbTeacherFragment extends BaseFragment {

    private ArrayList<MyGroupMember> list = new ArrayList<>();
    private AddMbTeacherAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_mb_teacher, null);
        ListView lvMember = (ListView) view.findViewById(R.id.lv_member);
        adapter = new AddMbTeacherAdapter(getActivity());
        adapter.setList(list);
        lvMember.setAdapter(adapter);
        lvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyGroupMember item = list.get(position);
                // Toggled before it is reported, so the activity gets the new state; the same
                // object stays in the list, so the row redraws with it.
                item.isSelect = !item.isSelect;
                ((AddMemberListActivity) getActivity()).setSelected(item, item.isSelect);
                adapter.notifyDataSetChanged();
                sendNum();
            }
        });
        return view;
    }

    public void setData(ArrayList<ClassGroupMemberInfo> teachers) {
        for (ClassGroupMemberInfo teacher : teachers) {
            MyGroupMember item = new MyGroupMember();
            item.id = teacher.id;
            item.fullName = teacher.fullName;
            item.avatar = teacher.avatar;
            // Selection is restored by id from the activity; items are appended, so calling
            // setData twice lists each teacher twice.
            item.isSelect = ((AddMemberListActivity) getActivity()).isSelected(item.id);
            list.add(item);
        }
        adapter.notifyDataSetChanged();
        sendNum();
    }

    /**
     * Counts the selected teachers, so 5 rows with 2 checked send teacherNum 2, as a broadcast
     * within this app under its own action string.
     */
    private void sendNum() {
        int num = 0;
        for (MyGroupMember item : list) {
            num += item.isSelect ? 1 : 0;
        }
        Intent intent = new Intent("com.add.teacher.member").setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent.putExtra("teacherNum", num));
    }
}
