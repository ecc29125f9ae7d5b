/*
 * Shows the training classes for the user id stored in preferences in a paged, pull-to-refresh
 * list, filtered by a status picked from a title-bar popup. getData is the one fetch path: it
 * sends user id, page, length and status, appends returned rows to the shared list, advances
 * pageNumber, and updates the empty view and spinner. Pull-to-refresh, a popup status change and
 * an event of type 5 each reset pageNumber to 1 and clear the list before calling getData.
 * Scrolling to the end calls it only while the adapter still allows loading more. Tapping a row
 * opens the study screen with that class and sets a static flag from its class type.
 */
package wksc.com.train.teachers.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TrainLearningClassesAdapter;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.DataBean;
import wksc.com.train.teachers.modul.TrainClassModel;
import wksc.com.train.teachers.retrofit.NetCallback;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;
import wksc.com.train.teachers.widget.recycleview.RecyclerOnScrollListener;

public class TrainLearningClassesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_head_bar)
    TitleHeaderBar titleHeadBar;
    @Bind(R.id.rlv_train)
    RecyclerView rlvTrain;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.sp_layout)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.tv_join)
    TextView tvJoin;
    /**
     * Reused across item clicks, so each tap overwrites the same StudyItem key before starting the
     * study screen.
     */
    private Bundle bd;
    TrainLearningClassesAdapter adapter;
    private LinearLayoutManager manager;
    int originSize;
    /**
     * Sent as the start parameter; it begins at 1 and getData increments it after every successful
     * response, even when no rows came back.
     */
    int pageNumber = 1;
    private String userId;
    /**
     * Holds rows from every loaded page in arrival order and is cleared on each reset.
     */
    ArrayList<TrainClassModel> list=new ArrayList<>();//学习班集合
    /*
    nowClassType 状态值
     */
    int status=1;
    /**
     * Static, so it outlives this activity and reflects the most recently tapped row.
     */
    public static boolean cureenSelectClassIsPass =false;//当前选中的班级是否为nowClassType==3的已结业班
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_study_classes);
        // Binding must run before initView, which uses the injected title bar and join button.
        ButterKnife.bind(this);
        initView();
        adapter = new TrainLearningClassesAdapter(me);
        manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvTrain.setLayoutManager(manager);
        rlvTrain.addItemDecoration(new DividerItemDecoration(me, 1));
        rlvTrain.setAdapter(adapter);
        // The adapter is handed the activity's own list here, and getData passes it again after
        // each append.
        adapter.setList(list);
        adapter.setCanLoadMore(true);
        adapter.setShowNotify(false);
        getData();
        rlvTrain.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvTrain) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The layout position indexes list directly, so list order must match the
                // displayed rows.
                int position = vh.getLayoutPosition();//当前点击item
                if (bd==null){
                    bd=new Bundle();
                }
                // For example, a row whose class type is 3 sets the flag to true, and a row of
                // type 1 or 2 sets it back to false.
                if (list.get(position).getNowClassType() == 3) {
                    cureenSelectClassIsPass = true;
                }else {
                    cureenSelectClassIsPass = false;
                }
                bd.putParcelable("StudyItem",list.get(position));
                startActivity(TrainStudyActivity.class,bd);
            }
        });
        rlvTrain.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Stops further requests once a short page has turned loading more off.
                if (adapter.isCanLoadMore())
                    getData();
            }
        });
        swipeContainer.setOnRefreshListener(this);
    }

    private void initView() {
        titleHeadBar.setTitle("培训班");
        titleHeadBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Falls back to an empty string when no user id is saved, and that value is still sent
        // with every request.
        userId=CustomApplication.getApplication().getPreferenceConfig().getString("userid","");//用户id
        titleHeadBar.setRightText("进行中");
        titleHeadBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showRightPopWindow(titleHeadBar);
            }
        });
        //我要报名按钮点击
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("param","join");
                startActivity(TrainSignListActivity.class, bundle);
            }
        });
    }


    private PopupWindow rightPopWindow;

    /**
     * 弹窗
     *
     * @param rightView
     */
    public void showRightPopWindow(View rightView) {
        // The popup is sized from the screen with integer division: on a 1080 by 1920 screen it is
        // 432 wide and 640 high.
        DisplayMetrics dm = MeasureUtils.getScreenPix(me);
        View view = LayoutInflater.from(me).inflate(R.layout.pop_train_class, null);
        //箭头
        ImageView iv_tagView = (ImageView) view.findViewById(R.id.tagView);
        RadioGroup radioGroup= (RadioGroup) view.findViewById(R.id.radiogroup);
        // The window is built only on the first call and kept in rightPopWindow; later calls reuse
        // it.
        if (rightPopWindow == null) {
            rightPopWindow = new PopupWindow(view, dm.widthPixels * 2 / 5, dm.heightPixels * 1 / 3, true);
            rightPopWindow.setFocusable(true);
            rightPopWindow.setOutsideTouchable(true);
            rightPopWindow.setBackgroundDrawable(new BitmapDrawable());
            rightPopWindow.setAnimationStyle(R.anim.popup_anim_in);
            rightPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            rightPopWindow.setSoftInputMode(16);
        }
        // Shows only when not already visible and dims the activity to half opacity; the dismiss
        // listener below restores full opacity.
        if (rightPopWindow != null && !rightPopWindow.isShowing()) {
            int height=iv_tagView.getMeasuredHeight();
            // The x offset is the screen width minus 5 and the y offset is minus the arrow image's
            // measured height.
            rightPopWindow.showAsDropDown(rightView, dm.widthPixels-5, -height);
            BackgroundAlphaUtils.setAlpha(me,0.5f);
        }
        rightPopWindow.update();
        rightPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlphaUtils.setAlpha(me,1.f);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any selection restarts paging from page 1 with an empty list; an id other than
                // doing or done leaves status unchanged but still reloads.
                pageNumber=1;
                if (checkedId==R.id.doing){
                    status=1;
                    titleHeadBar.setRightText("进行中");
                }else if (checkedId==R.id.done){
                    status=2;
                    titleHeadBar.setRightText("已结束");
                }
                rightPopWindow.dismiss();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    /**
     * 获取学习班集合
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("start", String.valueOf(pageNumber));
        // Asks for 100 rows per request, while the success handler treats fewer than 10 returned
        // rows as the last page.
        params.put("length", "100");
        params.put("nowClassType",String.valueOf(status));
        Call<BaseModel<DataBean<TrainClassModel>>> call = RetrofitClient.getApiInterface(me).getLearningClasses(params);
        call.enqueue(new NetCallback<BaseModel<DataBean<TrainClassModel>>>(this, call, this, true, "") {

            @Override
            protected void onResponseSuccess(BaseModel<DataBean<TrainClassModel>> response) {
                hideProgress();
                List<TrainClassModel> modelList = response.getResObject().getRows();
                if (modelList != null) {
                    // For example, a response of 7 rows turns loading more off, while 10 or more
                    // keeps it on for the next scroll to the end.
                    if (modelList.size() < 10)
                        adapter.setCanLoadMore(false);
                    list.addAll(modelList);
                    adapter.setList(list);
                }
                // Runs after appending, so the empty view reflects the whole list, not just this
                // response.
                showNoData();
                setSelection();
                adapter.notifyDataSetChanged();
                pageNumber++;
                stopRefresh();//停止刷新
            }
        });
    }

    final void setSelection() {
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Re-enables loading more, restarts at page 1 and clears old rows before the request, so
        // stale rows never mix with the fresh first page.
        startRefresh();
        adapter.setCanLoadMore(true);
        pageNumber = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * nodata
     */
    final void showNoData() {
        // With nothing loaded the swipe container is hidden too, so the empty view replaces the
        // whole list area.
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始刷新动画
     */
    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted to the view's message queue, so the spinner change runs on the UI thread
            // after pending work.
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    //将刷新控件不可用，防止在刷新的时候继续操作刷新
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }


    /**
     * 停止刷新动画
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            // Re-enables the swipe gesture that startRefresh turned off, allowing the next
            // pull-to-refresh.
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }


    /**
     * 获取EventBus发送的消息
     *
     * @param event 　发送的对象
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only events of type 5 trigger the same full reload as onRefresh; all others are ignored.
        if (event.eventType == 5) {
            startRefresh();
            adapter.setCanLoadMore(true);
            pageNumber = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            getData();
        }
    }
}
