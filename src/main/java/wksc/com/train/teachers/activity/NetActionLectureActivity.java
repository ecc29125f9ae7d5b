/*
 * Shows a paged, pull-to-refresh list of network activities that belong to the activity whose id
 * arrives in the launching intent under "actionId", and opens a different screen for each tapped
 * row depending on its organization type. getList pages through getNetActionLectureList with the
 * parameters from setParam and appends each page to two lists: filterList, which backs the adapter
 * and gets only rows whose status differs from "未开始", and list, which gets every row and drives
 * the empty view. startPage and the adapter's load-more flag carry the paging state between calls,
 * and the swipe and scroll listeners reset or advance them. onTagClick records filter choices in
 * fields that the shown requests do not send.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.NetActionAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CooperatevieModel;
import wksc.com.train.teachers.modul.NetActionGradeKey;
import wksc.com.train.teachers.modul.NetActionItemInfo;
import wksc.com.train.teachers.modul.NetActionKey;
import wksc.com.train.teachers.modul.NetActionListInfo;
import wksc.com.train.teachers.modul.NetActionTermInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.ListUtils;
import wksc.com.train.teachers.widget.ImgTextView;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.flowlayout.FlowLayout;
import wksc.com.train.teachers.widget.flowlayout.TagFlowLayout;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;
import wksc.com.train.teachers.widget.recycleview.RecyclerOnScrollListener;

/**
 * Acts as a SwipeRefreshLayout listener and a tag click listener, but initListener later installs
 * its own refresh listener on the same layout.
 */
public class NetActionLectureActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TagFlowLayout.OnTagClickListener {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.search)
    RelativeLayout search;
    @Bind(R.id.rlv_action)
    RecyclerView rlvAction;
    @Bind(R.id.srl_action)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.ll_fliter)
    LinearLayout llFilter;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.itv_allAction)
    ImgTextView itvAllAction;
    @Bind(R.id.itv_organizational)
    ImgTextView itvOrganizational;
    @Bind(R.id.itv_filter)
    ImgTextView itvFilter;
    @Bind(R.id.view_divider)
    View viewDivider;
    /**
     * The adapter is handed this exact list, so rows must be added or cleared here and then
     * notified for the screen to change.
     */
    private ArrayList<NetActionItemInfo> filterList = new ArrayList<>();
    private PopupWindow popWindow;

    private String userId;
    private DisplayMetrics dm;
    private Bundle bd;
    private LayoutInflater inflater;
    private PopupWindow filterPop;
    private TagFlowLayout tagFlowTerm;
    private TagFlowLayout tagFlowSubject;
    private TagFlowLayout tagFlowGradle;
    private TagFlowLayout tagFlowStatus;
    NetActionAdapter adapter;
    /**
     * Holds every row received, including ones left out of filterList; showNoData checks this
     * list, not the displayed one.
     */
    ArrayList<NetActionItemInfo> list = new ArrayList<>();
    private ArrayList<NetActionKey> actionTypeList = new ArrayList<>();
    private ArrayList<NetActionKey> organlizationList = new ArrayList<>();
    private ArrayList<NetActionGradeKey> gradleList = new ArrayList<>();
    private ArrayList<NetActionGradeKey> subjectList = new ArrayList<>();
    private ArrayList<NetActionKey> actionStatusList = new ArrayList<>();
    private ArrayList<NetActionTermInfo> termList = new ArrayList<>();
    /**
     * These filter values are written by onTagClick, but setParam sends only id, start and length.
     */
    private String semester = "";
    private String organisation = "";
    private String activityType = "";
    private String activityState = "";
    private String grade = "";
    private String subject = "";
    private String title = "";
    /**
     * Sent as "start", so it counts pages from 1, not row offsets; it goes up by one after each
     * successful page.
     */
    int startPage = 1;
    private int length = 10;
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_action);
        ButterKnife.bind(this);
        initView();
        initListener();

    }

    private void initView() {
        search.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        headerTitle.setTitle("专题活动");
        // Requires the intent to carry extras with an "actionId" string, since getExtras() returns
        // null when there are none.
        activityId = getIntent().getExtras().getString("actionId");
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        inflater = LayoutInflater.from(this);
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetActionLectureActivity.this.finish();
            }
        });
        rlvAction.setHasFixedSize(true);
        LinearLayoutManager rvManager = new LinearLayoutManager(me);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvAction.setLayoutManager(rvManager);
        rlvAction.addItemDecoration(new DividerItemDecoration(me, 1));
        // The adapter begins with load-more enabled and the notify flag off, and the first page is
        // requested straight away.
        adapter = new NetActionAdapter(this);
        adapter.setList(filterList);
        rlvAction.setAdapter(adapter);
        adapter.setShowNotify(false);
        adapter.setCanLoadMore(true);
        getList();
        rlvAction.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvAction) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The position indexes filterList, the list the adapter shows, so it matches the
                // tapped row.
                int position = vh.getAdapterPosition();
                String organization = filterList.get(position).organizationType;
                // A row with an empty organization type, or a type other than "0" to "4", does
                // nothing on tap.
                if (!StringUtils.isEmpty(organization)) {
                    if (organization.equals("4")) {
                        // One Bundle is created lazily and reused for every tap, so extras put by
                        // an earlier tap remain alongside the new ones.
                        if (bd == null) {
                            bd = new Bundle();
                        }
                        bd.putString("actionId", filterList.get(position).id);
                        startActivity(MyCourseActivity.class, bd);
                    } else if (organization.equals("0")) {
                        if (bd == null) {
                            bd = new Bundle();
                        }
                        bd.putString("actionId", filterList.get(position).id);
                        // Type "0" reopens this same screen with the tapped row's id, giving a
                        // nested list.
                        startActivity(NetActionLectureActivity.class, bd);
                    } else if (organization.equals("1")) {
                        if (bd == null) {
                            bd = new Bundle();
                        }
                        NetActionItemInfo item = filterList.get(position);
                        // Type "1" passes a parcel built from status, name and businessId instead
                        // of the row's id.
                        CooperatevieModel resTem = new CooperatevieModel();
                        resTem.setStatus(item.strStatus);
                        resTem.setTitle(item.activityName);
                        resTem.setId(item.businessId);
                        bd.putParcelable("researchItem", resTem);
                        startActivity(CooperativeLessonActivity.class, bd);
                    } else if (organization.equals("2") || organization.equals("3")) {
                        if (bd == null) {
                            bd = new Bundle();
                        }
                        bd.putString("actionId", filterList.get(position).id);
                        bd.putString("actionName", filterList.get(position).activityName);
                        startActivity(ClassEvaluationActivity.class, bd);
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        // This listener is removed again by clearOnScrollListeners in initListener, which runs
        // right after initView.
        rlvAction.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (adapter.isCanLoadMore()) {
                    getList();
                }
            }
        });
        swipeContainer.setOnRefreshListener(this);
    }

    private void initListener() {
        // Clears the listener added in initView so that only one load-more listener remains; with
        // two, each scroll to the end would fire getList twice.
        rlvAction.clearOnScrollListeners();
        // SwipeRefreshLayout keeps a single listener, so this one replaces the activity set in
        // initView and the activity's own onRefresh no longer runs on a swipe.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The shown rows are emptied before reloading so the first page is not appended
                // after the old ones.
                filterList.clear();
                adapter.notifyDataSetChanged();
                doRefush();
            }
        });
        rlvAction.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (adapter.isCanLoadMore()) {
                    getList();
                }
            }
        });
    }

    private void getList() {
        Log.i("", list.size() + "");
        // setParam reads startPage at call time, so the page requested is the one current when the
        // request is sent.
        Call<BaseListDataModel<NetActionItemInfo>> actionList = RetrofitClient.getApiInterface(this).getNetActionLectureList(setParam());
        actionList.enqueue(new ResponseCallBack<BaseListDataModel<NetActionItemInfo>>(actionList, this, true, "") {
            @Override
            public void onField() {
                stopRefresh();
            }

            @Override
            public void onSuccess(Response<BaseListDataModel<NetActionItemInfo>> response) {
                // A null body skips the append, but the empty-view check and spinner reset below
                // still run.
                if (response != null && (response.body() != null)) {
                    ArrayList<NetActionItemInfo> dataList = response.body().data;
                    // only activities that have already started are shown
                    for (NetActionItemInfo info : dataList) {
                        if (!info.strStatus.equals("未开始")) {
                            filterList.add(info);
                        }
                    }
                    // Every row goes into list even when its status kept it out of filterList, so
                    // the empty view can stay hidden while nothing is displayed.
                    ListUtils.addAllIfNotNull(list, dataList);
                    adapter.notifyDataSetChanged();
                    startPage++;
                    // The end is detected by a short page: with length 10, a reply of 7 rows turns
                    // load-more off, while a full reply of 10 leaves it on and the next scroll
                    // asks for startPage 2.
                    if (length > response.body().data.size()) {
                        adapter.setCanLoadMore(false);
                    }
                }
                showNoData();
                stopRefresh();
            }
        });
    }

    private HashMap<String, String> setParam() {
        HashMap<String, String> param = new HashMap<>();
        // The request sends only the parent activity id plus paging.
        param.put("id", activityId);
        param.put("start", String.valueOf(startPage));
        param.put("length", String.valueOf(length));
        return param;
    }


    /**
     * Resets paging to the first page and re-enables load-more before fetching, so a list that had
     * reached its end can load again.
     */
    private void doRefush() {
        startRefresh();
        startPage = 1;
        adapter.setCanLoadMore(true);
        getList();
        stopRefresh();
    }


    private void startRefresh() {
        if (swipeContainer != null) {
            // Posting defers the spinner change until the layout's message queue runs it, after
            // the current call returns.
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    // Disabling the layout while loading blocks another swipe from starting a
                    // second refresh.
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    /**
     * Called from the network callbacks and from doRefush; the null check guards against a layout
     * that is not bound.
     */
    final void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    /**
     * Fully resets both lists, paging and load-more, then loads the first page.
     */
    private void setInitalState() {
        startPage = 1;
        list.clear();
        filterList.clear();
        adapter.setCanLoadMore(true);
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void onRefresh() {
        // Unlike the swipe path, this clears only list and fetches from getNetActionList, whose
        // rows sit under data.list.
        startRefresh();
        adapter.setCanLoadMore(true);
        startPage = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        Call<BaseModel<NetActionListInfo>> actionList = RetrofitClient.getApiInterface(this).getNetActionList(setParam());
        actionList.enqueue(new ResponseCallBack<BaseModel<NetActionListInfo>>(actionList, this, true, "") {
            @Override
            public void onSuccess(Response<BaseModel<NetActionListInfo>> response) {
                if (response != null && (response.body() != null)) {
                    // Rows from this call go only into list, not into filterList, so the adapter's
                    // contents do not change here.
                    ArrayList<NetActionItemInfo> dataList = response.body().data.list;
                    ListUtils.addAllIfNotNull(list, dataList);
                    adapter.notifyDataSetChanged();
                    startPage++;
                    // The same short-page check as getList ends paging when fewer than length rows
                    // come back.
                    if (length > response.body().data.list.size()) {
                        adapter.setCanLoadMore(false);
                    }
                }
                showNoData();
                stopRefresh();
            }

            @Override
            public void onField() {
                stopRefresh();
            }
        });
    }

    /**
     * Shows the empty view and hides the whole swipe layout when list holds no rows, and swaps
     * them back otherwise.
     */
    final void showNoData() {
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {

        // The clicked FlowLayout's view id chooses which filter list the position indexes into; a
        // tag layout with any other id changes nothing.
        switch (parent.getId()) {
            case R.id.tagFlow_term:
                semester = termList.get(position).id;
                break;
            case R.id.tagFlow_gradle:
                grade = gradleList.get(position).id;
                break;
            case R.id.tagFlow_subject:
                subject = subjectList.get(position).id;
                break;
            case R.id.tagFlow_status:
                // Status keeps the tag's name, while term, grade and subject keep the tag's id.
                activityState = actionStatusList.get(position).name;
                break;
        }
        // Returning true reports the click as handled for every tag layout.
        return true;
    }
}
