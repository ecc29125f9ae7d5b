/*
 * Shows a list of cooperative participants passed in by the launching intent. onCreate sets the
 * layout, binds views, then sets the title and a back action that finishes the screen. It reads
 * the "menberList" parcelable list from the extras and builds a vertical RecyclerView with a
 * CooperativeMenberAdapter. Finally it hands the adapter that list.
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
import wksc.com.train.teachers.adapter.CooperativeMenberAdapter;
import wksc.com.train.teachers.modul.CooperativeParticipantInfo;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CooperativeMenberActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleBar;
    @Bind(R.id.rlv_menber)
    RecyclerView rlvMenber;
    private CooperativeMenberAdapter adapter;
    /**
     * Empty default, used as is when the intent carries no extras.
     */
    private ArrayList<CooperativeParticipantInfo> menberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperative_menber);
        // Must follow setContentView, or the required views cannot be found and binding throws.
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.menbers));
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // Replaces the empty default; the key must match the one the sender used when filling
            // the extras.
            menberList = bd.getParcelableArrayList("menberList");
        }
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes skip relaying out the list itself.
        rlvMenber.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvMenber.setLayoutManager(manager);
        adapter = new CooperativeMenberAdapter(me);
        rlvMenber.setAdapter(adapter);
        // Passes the list after the adapter is attached.
        adapter.setList(menberList);
    }
}
