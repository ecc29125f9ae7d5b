/*
 * Shows a vertical list of evaluation members handed over by the caller. onCreate inflates the
 * layout, binds the views and makes the title bar's back action call finish. It then reads the
 * "member" list from the intent extras and gives it to an EvaluateMemberAdapter set on the
 * RecyclerView.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.EvaluateMemberAdapter;
import wksc.com.train.teachers.modul.NetWorkEvaluationModel;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 成员列表
 */
public class EvaluationMemberActivity extends BaseActivity{
    @Bind(R.id.title_bar)
    TitleHeaderBar titleBar;
    @Bind(R.id.rlv_menber)
    RecyclerView rlvMember;

    private ArrayList<NetWorkEvaluationModel.ActivityMembersBean> memberList;
    private EvaluateMemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperative_menber);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        titleBar.setTitle(getResources().getString(R.string.menbers));
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bd = getIntent().getExtras();
        // Without extras memberList stays null, and that null is what setList receives below.
        if(bd != null)
            memberList = bd.getParcelableArrayList("member");

        // The RecyclerView's own size does not depend on its content, so item changes do not make
        // the list re-measure itself.
        rlvMember.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvMember.setLayoutManager(manager);

        adapter = new EvaluateMemberAdapter(me);
        rlvMember.setAdapter(adapter);

        adapter.setList(memberList);
    }
}
