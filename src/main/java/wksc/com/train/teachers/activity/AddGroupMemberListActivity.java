/*
 * Shows a read-only list of the members passed in under "selectList" in the intent extras. The
 * layout's selection controls are hidden, and the list is handed straight to a
 * GroupMemberListAdapter.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.GroupMemberListAdapter;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;
import wksc.com.train.teachers.utils.DataUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AddGroupMemberListActivity extends BaseActivity {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.lv_child)
    ListView lvChild;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.select_operation)
    View selectOperation;
    private ArrayList<MyGroupMember>list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_child);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The shared layout includes selection controls, which this read-only screen hides.
        selectOperation.setVisibility(View.GONE);
        headerTitle.setTitle("群成员");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GroupMemberListAdapter adapter=new GroupMemberListAdapter(me);
        Bundle bd=getIntent().getExtras();
        // Without extras the adapter gets the empty list created with the field. If the extras
        // lack "selectList", Bundle returns null for that key.
        if (bd!=null) {
            list =bd.getParcelableArrayList("selectList");
        }
        adapter.setList(list);
        lvChild.setAdapter(adapter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataUtils.clearList(list);
    }
}
