/*
 * Shows the cooperative lesson-preparation items for the user id stored in preferences as a paged
 * vertical list, and opens CooperativeLessonActivity with the tapped item. onCreate binds the
 * views, then initView builds the list and fetches the first page, then initListener installs the
 * final refresh and load-more listeners. The rows, startPage and the adapter's load-more flag are
 * shared state. Each successful load appends rows and advances startPage, a refresh clears and
 * resets them, and showNoData switches between the empty view and the list based on the row count.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CooperativeListAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.CooperatevieModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.ListUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;
import wksc.com.train.teachers.widget.recycleview.RecyclerOnScrollListener;

public class CooperativeListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.rlv_action)
    RecyclerView rlvAction;
    /**
     * Rows loaded so far across all pages. The list is handed to the adapter and indexed by the
     * click handler, so every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<CooperatevieModel> list = new ArrayList<>();
    private CooperativeListAdapter adapter;
    @Bind(R.id.srl_action)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.empty)
    View empty;//无数据
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperative_list);
        ButterKnife.bind(this);
        // initView must run first, because initListener replaces the refresh listener and clears
        // the scroll listener that initView registers.
        initView();
        initListener();
    }

    /**
     * Page number sent as start, beginning at 1. It rises by one after each page that returns data
     * and is reset to 1 by a refresh. length is the page size: a reply shorter than it, for
     * example 7 rows when 20 were asked for, turns load-more off.
     */
    private int startPage = 1;
    private int length = 20;

    private void initView() {
        // Read once here, before the first getList, because setParam sends it with every request.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        headerTitle.setTitle("协同备课");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlvAction.setHasFixedSize(true);
        LinearLayoutManager rvManager = new LinearLayoutManager(me);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvAction.setLayoutManager(rvManager);
        rlvAction.addItemDecoration(new DividerItemDecoration(me, LinearLayoutManager.VERTICAL));
        adapter = new CooperativeListAdapter(this);
        adapter.setList(list);
        rlvAction.setAdapter(adapter);
        adapter.setShowNotify(false);
        adapter.setCanLoadMore(true);

        getList();

        rlvAction.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvAction) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                //点击跳转
                int position = vh.getAdapterPosition();
                // Ignores taps while the list is empty, for example right after a refresh has
                // cleared it.
                if (list == null || list.size() <= 0) {
                    return;
                }
                CooperatevieModel item = list.get(position);
                // One Bundle is reused for every tap, and putting the same key again overwrites
                // the previous item.
                invalidateBundle();
                bd.putParcelable("researchItem", item);
                startActivity(CooperativeLessonActivity.class, bd);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

        rlvAction.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (adapter.isCanLoadMore()) {//可以加载数据
                    getList();
                }
            }
        });
        // Replaced later by the listener set in initListener, since SwipeRefreshLayout keeps only
        // one refresh listener.
        swipeContainer.setOnRefreshListener(this);

    }

    private Bundle bd;

    /***
     *  创建bundle对象
     */
    private void invalidateBundle() {
        if (bd == null) {
            bd = new Bundle();
        }
    }

    /**
     * 获取列表
     */
    private void getList() {
        Log.i("", list.size() + "");
        retrofit2.Call<BaseListDataModel<CooperatevieModel>> actionList = RetrofitClient.getApiInterface(this).getCooperativeList(setParam());
        actionList.enqueue(new ResponseCallBack<BaseListDataModel<CooperatevieModel>>(actionList, this, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<CooperatevieModel>> response) {
                if (response != null && response.body() != null && response.body().data != null) {
                    ArrayList<CooperatevieModel> dataList = response.body().data;
                    // Appends the new page after the existing rows. startPage advances only when
                    // data arrived, so a reply without data asks for the same page again on the
                    // next load.
                    ListUtils.addAllIfNotNull(list, dataList);
                    adapter.notifyDataSetChanged();
                    startPage++;
                    // With length 20, a reply of 20 rows keeps load-more on, while a reply of 19
                    // or fewer marks the last page.
                    if (length > dataList.size()) { //获取数据小于请求数据，不再请求
                        adapter.setCanLoadMore(false);
                    }
                }
                // Runs even when the reply had no data, so an empty first load leaves the empty
                // view showing.
                showNoData();
            }
        });
    }

    private void initListener() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                doRefush();
            }
        });//刷新监听

        // Removes the scroll listener added in initView, so reaching the end of the list triggers
        // only one getList call.
        rlvAction.clearOnScrollListeners();
        rlvAction.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (adapter.isCanLoadMore()) {//可以加载数据
                    getList();
                }
            }
        });//加载监听
    }

    /**
     * 参数设置
     *
     * @return
     */
    private HashMap<String, String> setParam() {
        // Values are read at call time, so callers reset startPage before building the request, as
        // doRefush and onRefresh do.
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("start", String.valueOf(startPage));
        param.put("length", String.valueOf(length));
        return param;
    }

    /**
     * 处理刷新
     */
    private void doRefush(){
        startRefresh();
        startPage = 1;
        adapter.setCanLoadMore(true);
        getList();
        // Queued on the view's message queue after the runnable posted by startRefresh, so the
        // spinner is shown, then hidden and the layout re-enabled, without waiting for getList's
        // reply.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
            }
        });
    }

    /**
     * 开始刷新
     */
    private void startRefresh() {
        if (swipeContainer != null) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    // Disabling the layout stops another pull from starting a second refresh until
                    // stopRefresh enables it again.
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click falls through to default.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Performs the same reset as doRefush but uses its own request and success handler, which
        // stops the spinner only when the reply arrives.
        startRefresh();
        adapter.setCanLoadMore(true);
        startPage = 1;
        list.clear();
        adapter.notifyDataSetChanged();//清除数据
        retrofit2.Call<BaseListDataModel<CooperatevieModel>> actionList = RetrofitClient.getApiInterface(this).getCooperativeList(setParam());
        actionList.enqueue(new ResponseCallBack<BaseListDataModel<CooperatevieModel>>(actionList, this, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<CooperatevieModel>> response) {
                // Stopped first so the spinner ends even when the reply carries no data.
                stopRefresh();
                ArrayList<CooperatevieModel> dataList = null;
                if (response != null && response.body() != null) {
                    dataList = response.body().data;
                }
                if (response != null && dataList != null) {
                    list.addAll(dataList);
                    startPage += 1;
                    if (list.size() >= Integer.valueOf(dataList.size())) {
                        adapter.setCanLoadMore(false);
                    }
                }
                adapter.notifyDataSetChanged();
                showNoData();
            }
        });
    }

    /**
     * 无数据显示
     */
    private void showNoData() {
        // Hiding swipeContainer when there are no rows also hides the list and its pull-to-refresh
        // gesture until a later load adds rows.
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }
}
