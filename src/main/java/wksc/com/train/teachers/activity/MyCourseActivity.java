/*
 * Shows the videos of one course activity in a vertical list and opens a player for the tapped
 * video. onCreate binds the views and calls initView. initView wires the back button, sets up the
 * RecyclerView and adapter, reads actionId and actionName from the launching intent, and installs
 * the item click listener. It then calls getData, which fetches the video list for that id with
 * Retrofit. The fetched items are appended to the list the adapter was given, and the adapter is
 * told to redraw.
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

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MyCourseaAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.MyCourseVideoInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.ListUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;

/**
 * 类功能描述 我的课程页面
 */
public class MyCourseActivity extends BaseActivity {

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.rlv_my_course)
    RecyclerView rlvMyCourse;

    private MyCourseaAdapter adapter;
    /**
     * Filled only by getData. Item clicks index into this same list by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private ArrayList<MyCourseVideoInfo> list = new ArrayList<>();
    /**
     * Stays empty when the intent carries no extras, and getData then requests the list with this
     * empty id.
     */
    private String activityId = "";
    /**
     * The launching intent's extras. The click handler writes video fields into this same bundle
     * and passes it on, so keys such as actionId also reach the player.
     */
    private Bundle bd;
    private String actionName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCourseActivity.this.finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvMyCourse.setLayoutManager(linearLayoutManager);
        rlvMyCourse.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new MyCourseaAdapter(this);
        rlvMyCourse.setAdapter(adapter);
        // The list is still empty here; it is filled later when the network call returns.
        adapter.setList(list);
        bd = getIntent().getExtras();

        if (bd != null) {
            activityId = bd.getString("actionId");
            actionName = bd.getString("actionName");

        }
        // actionName stays null when there are no extras, so the header then gets a null title.
        headerTitle.setTitle(actionName);


        rlvMyCourse.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvMyCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Position in the adapter's current data, used to pick the matching entry from
                // list.
                int position = vh.getAdapterPosition();
                bd.putString("videoId",list.get(position).id);
                bd.putString("videoUrl",list.get(position).videoUrl);
                bd.putString("actionName",actionName);
                // Passes flag 2 to the player together with the video id, URL and action name.
                bd.putInt("flag",2);
                startActivity(NetVideoPlayer1Activity.class,bd);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        // Runs after the adapter and listener are set up, so the response can be shown as soon as
        // it arrives.
        getData();
    }

    private void getData() {
        Call<BaseListDataModel<MyCourseVideoInfo>> call = RetrofitClient.getApiInterface(me).getCourseVideoList(activityId);
        call.enqueue(new ResponseCallBack<BaseListDataModel<MyCourseVideoInfo>>(call, this, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<MyCourseVideoInfo>> response) {
                if (response != null) {
                    // Appends rather than replacing, so the list would hold duplicates if this ran
                    // twice; it is called once, from initView.
                    ListUtils.addAllIfNotNull(list, response.body().data);
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures are not handled here, so the list stays as it was.
            @Override
            public void onField() {

            }
        });


    }

}
