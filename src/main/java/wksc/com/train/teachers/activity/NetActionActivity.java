/*
 * Shows a paged list of training activities from the server, filtered by two dropdown menus and a
 * tag-based filter popup, and opens a different screen for each item depending on its organization
 * type. `onCreate` binds views, wires listeners and requests the filter options. Every list fetch
 * goes through `getList`, which builds its query from the filter fields via `setParam` and appends
 * each returned page to `filterList`, the adapter's backing list. Any filter change restarts
 * paging through `setInitalState` before the next fetch. Pull-to-refresh and scrolling to the end
 * both lead to `getList`, with `startPage` and the adapter's load-more flag deciding what is
 * requested next.
 */
package wksc.com.train.teachers.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.NetActionAdapter;
import wksc.com.train.teachers.adapter.PopNetActionAdapter;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CooperatevieModel;
import wksc.com.train.teachers.modul.NetActionGradeKey;
import wksc.com.train.teachers.modul.NetActionInitalize;
import wksc.com.train.teachers.modul.NetActionItemInfo;
import wksc.com.train.teachers.modul.NetActionKey;
import wksc.com.train.teachers.modul.NetActionListInfo;
import wksc.com.train.teachers.modul.NetActionTermInfo;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.widget.ImgTextView;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.flowlayout.FlowLayout;
import wksc.com.train.teachers.widget.flowlayout.TagAdapter;
import wksc.com.train.teachers.widget.flowlayout.TagFlowLayout;
import wksc.com.train.teachers.widget.popup.BasePopupWindow;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;
import wksc.com.train.teachers.widget.recycleview.RecyclerOnScrollListener;

public class NetActionActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, TagFlowLayout.OnTagClickListener {

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.search)
    RelativeLayout search;
    @Bind(R.id.rlv_action)
    RecyclerView rlvAction;
    @Bind(R.id.srl_action)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.view_divider)
    View viewDivider;
    @Bind(R.id.ll_fliter)
    View llFilter;
    @Bind(R.id.empty)
    View empty;

    @Bind(R.id.itv_allAction)
    ImgTextView itvAllAction;
    @Bind(R.id.itv_organizational)
    ImgTextView itvOrganizational;
    @Bind(R.id.itv_filter)
    ImgTextView itvFilter;

    /**
     * Backs the list adapter and accumulates every loaded page in order; it is emptied whenever
     * paging restarts.
     */
    ArrayList<NetActionItemInfo> filterList = new ArrayList<>();
    /**
     * Holds only the most recent page; each successful response replaces this reference with the
     * server's list.
     */
    ArrayList<NetActionItemInfo> list = new ArrayList<>();
    /**
     * These option lists are filled asynchronously by `initGetInitalizal`, and the dropdown and
     * tag popups are built from these same list objects.
     */
    ArrayList<NetActionKey> actionTypeList = new ArrayList<>();
    ArrayList<NetActionKey> organlizationList = new ArrayList<>();
    ArrayList<NetActionGradeKey> gradleList = new ArrayList<>();
    ArrayList<NetActionGradeKey> subjectList = new ArrayList<>();
    ArrayList<NetActionKey> actionStatusList = new ArrayList<>();
    ArrayList<NetActionTermInfo> termList = new ArrayList<>();
    NetActionAdapter adapter;

    private TagFlowLayout tagFlowTerm, tagFlowGradle, tagFlowSubject, tagFlowStatus;
    private BasePopupWindow popWindow;
    private BasePopupWindow filterPop;
    private DisplayMetrics dm;
    private LayoutInflater inflater;

    /**
     * Each filter value starts as an empty string and is sent unchanged by `setParam` on every
     * list request.
     */
    private String userId;
    private String semester = "";//学期
    private String organisation = "";//组织类型
    private String activityType = "";//活动类型
    private String activityState = "";//活动状态
    private String grade = "";//年级
    private String subject = "";//科目
    private String title = "";//关键字
    private Bundle bd;

    /**
     * `startPage` is the page number sent as "start" and `length` the page size. A full page of 20
     * moves `startPage` forward; a shorter page turns load-more off.
     */
    int startPage = 1;
    int length = 20;

    /**
     * `initView` runs before `initListener`, so the refresh and scroll listeners installed by
     * `initListener` take over from those installed in `initView`. `initView` also issues the
     * first list request before the filter options are requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_action);
        ButterKnife.bind(this);
        initView();
        initListener();
        initGetInitalizal();
    }


    private void initView() {
        // Read from preferences with an empty default and sent with both the list and option
        // requests.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        headerTitle.setTitle("网络研修");
        dm = new DisplayMetrics();
        // The screen metrics are kept so both popups can be sized to the full screen width.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        inflater = LayoutInflater.from(this);
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlvAction.setHasFixedSize(true);
        LinearLayoutManager rvManager = new LinearLayoutManager(me);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvAction.setLayoutManager(rvManager);
        rlvAction.addItemDecoration(new DividerItemDecoration(me, 1));
        // The adapter is given `filterList` itself, so later `addAll` calls plus a notify are
        // enough to show new pages.
        adapter = new NetActionAdapter(this);
        adapter.setList(filterList);
        rlvAction.setAdapter(adapter);
        adapter.setShowNotify(false);
        adapter.setCanLoadMore(true);
        // First request, sent with page 1 and all filters empty.
        getList();
        rlvAction.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvAction) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // The tapped position indexes `filterList`. Routing is by `organizationType`: "4",
                // "2" and "3" pass id and name; "0" passes only the id; "1" wraps status, name and
                // `businessId` (not id) in a parcelable. Any other or empty type does nothing.
                if (filterList != null && filterList.size() > 0) {
                    String organization = filterList.get(position).organizationType;
                    if (!StringUtils.isEmpty(organization)) {
                        if (organization.equals("4")) {//我的课程
                            // `bd` is created once and then reused, so extras put on an earlier
                            // click stay in it next to the new ones.
                            invalidateBundle();
                            bd.putString("actionId", filterList.get(position).id);
                            bd.putString("actionName", filterList.get(position).activityName);
                            startActivity(MyCourseActivity.class, bd);
                        } else if (organization.equals("0")) {//个人研修
                            invalidateBundle();
                            bd.putString("actionId", filterList.get(position).id);
                            startActivity(NetActionLectureActivity.class, bd);
                        } else if (organization.equals("1")) {//协作研修
                            invalidateBundle();
                            NetActionItemInfo info = filterList.get(position);
                            CooperatevieModel model = new CooperatevieModel();
                            model.setStatus(info.strStatus);
                            model.setTitle(info.activityName);
                            model.setId(info.businessId);
                            bd.putParcelable("researchItem", model);
                            startActivity(CooperativeLessonActivity.class, bd);
                        } else if (organization.equals("2") || organization.equals("3")) {//班级听评课
                            invalidateBundle();
                            bd.putString("actionId", filterList.get(position).id);
                            bd.putString("actionName", filterList.get(position).activityName);
                            startActivity(ClassEvaluationActivity.class, bd);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        // `initListener` runs after this method and removes this listener with
        // `clearOnScrollListeners` before adding an equivalent one.
        rlvAction.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (adapter.isCanLoadMore()) {
                    getList();
                }
            }
        });
        // `initListener` later sets its own refresh listener on the same layout, which replaces
        // this one.
        swipeContainer.setOnRefreshListener(this);
    }

    /**
     * Creates the shared bundle on first use; an existing bundle is kept as is, contents included.
     */
    private void invalidateBundle() {
        if (bd == null) {
            bd = new Bundle();
        }
    }

    private void initListener() {
        itvAllAction.setOnClickListener(this);
        itvOrganizational.setOnClickListener(this);
        itvFilter.setOnClickListener(this);
        search.setOnClickListener(this);
        // A pull first empties the visible list, so stale items vanish at once, then `doRefush`
        // reloads from page 1.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                filterList.clear();
                adapter.notifyDataSetChanged();
                doRefush();
            }
        });
        // Drops the listener added in `initView`, so only one load-more listener fires when the
        // list reaches its end.
        rlvAction.clearOnScrollListeners();
        rlvAction.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (adapter.isCanLoadMore()) {
                    getList();
                }
            }
        });
    }

    /**
     * Requests page `startPage` with the current filters. On success it appends the page to
     * `filterList`: 7 items (fewer than 20) disables load-more and leaves `startPage` unchanged,
     * while exactly 20 items moves `startPage` from 1 to 2. `showNoData` and `stopRefresh` run for
     * any non-null response, successful or not.
     */
    private void getList() {
        // Logs the size of the previous page, since `list` is replaced only inside the callback.
        Log.i("", list.size() + "");
        Call<BaseModel<NetActionListInfo>> actionList = RetrofitClient.getApiInterface(this).getNetActionList(setParam());
        actionList.enqueue(new NetActionCallback<BaseModel<NetActionListInfo>>(actionList, this, true, "") {
            @Override
            public void onResponse(BaseModel<NetActionListInfo> response) {
                if (response != null) {
                    if (response.success()) {
                        NetActionListInfo info = response.result;
                        list = info.list;
                        if (list.size() < length) {
                            adapter.setCanLoadMore(false);
                        } else {
                            startPage += 1;
                        }
                        filterList.addAll(list);
                        // Re-setting the same `filterList` object keeps the adapter pointed at the
                        // accumulated list.
                        adapter.setList(filterList);
                        adapter.notifyDataSetChanged();
                    }
                    showNoData();
                    stopRefresh();
                }
            }
        });
    }

    /**
     * Builds a new map on each call, so it captures the filter fields and `startPage` as they are
     * at request time. "start" carries a page number, not an item offset: the second page sends
     * start=2 with length=20.
     */
    private HashMap<String, String> setParam() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("userId", userId);
        param.put("semester", semester);
        param.put("organisation", organisation);
        param.put("activityState", activityState);
        param.put("activityType", activityType);
        param.put("grade", grade);
        param.put("subhect", subject);
        param.put("title", title);
        param.put("start", String.valueOf(startPage));
        param.put("length", String.valueOf(length));
        return param;
    }

    /**
     * Resets to page 1 and re-enables load-more before `getList`, so the request asks for the
     * first page even after a short page had turned loading off.
     */
    private void doRefush() {
        startRefresh();
        startPage = 1;
        adapter.setCanLoadMore(true);
        getList();
        // Queued after the runnable from `startRefresh`, so it runs right after it and clears the
        // indicator before the response arrives; the response callback calls `stopRefresh` again.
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
        // Posted to the view's queue so the change happens on the UI thread. Disabling the layout
        // stops a second pull from starting while a load is running.
        if (swipeContainer != null) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    /**
     * 停止刷新
     */
    final void stopRefresh() {
        // Undoes both effects of `startRefresh`: the indicator stops and pulling is possible
        // again.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }


    @Override
    public void onClick(View v) {
        // The two dropdown buttons share `showPopWindow`; its type key decides which button label
        // and which filter field a selection changes.
        switch (v.getId()) {
            case R.id.search:
                startActivity(NetActionSearchActivity.class);
                break;
            case R.id.itv_allAction:
                showPopWindow("actionType", actionTypeList);
                break;
            case R.id.itv_organizational:
                showPopWindow("organiztionType", organlizationList);
                break;
            case R.id.itv_filter:
                showFilterPop();
                break;
            // These two ids exist only inside the filter popup view, so `showFilterPop` has
            // assigned the tag layouts before either case can run. Clear empties all four tag
            // selections and the four filter values, then reloads with the popup left open.
            case R.id.filter_clear:
                tagFlowTerm.getAdapter().setSelectedList();
                tagFlowGradle.getAdapter().setSelectedList();
                tagFlowSubject.getAdapter().setSelectedList();
                tagFlowStatus.getAdapter().setSelectedList();
                semester = "";
                grade = "";
                subject = "";
                activityState = "";
                setInitalState();
                break;
            // Reloads from page 1 with whatever tags are selected, then closes the popup.
            case R.id.filter_over:
                setInitalState();
                filterPop.dismiss();
                break;

        }
    }

    /**
     * Restarts paging. Page 1 is set, both lists are emptied, and the adapter is notified so old
     * results disappear before the request returns. Load-more is re-enabled because an earlier
     * short page may have turned it off.
     */
    private void setInitalState() {
        startPage = 1;
        list.clear();
        filterList.clear();
        adapter.setCanLoadMore(true);
        adapter.notifyDataSetChanged();
        getList();
    }

    /**
     * Builds the filter popup only on the first call and reuses it afterwards, so tag selections
     * survive between openings. Each opening shows it under `llFilter` with the area below dimmed.
     * The dismiss listener, set again on each call, restores the window alpha to 1.0.
     */
    private void showFilterPop() {
        if (filterPop == null) {
            View view = inflater.inflate(R.layout.pop_net_condition_select, null);
            TextView tvTerm = (TextView) view.findViewById(R.id.tv_term);
            tagFlowTerm = (TagFlowLayout) view.findViewById(R.id.tagFlow_term);
            TextView tvGradle = (TextView) view.findViewById(R.id.tv_gradle);
            tagFlowGradle = (TagFlowLayout) view.findViewById(R.id.tagFlow_gradle);
            TextView tvSubject = (TextView) view.findViewById(R.id.tv_subject);
            tagFlowSubject = (TagFlowLayout) view.findViewById(R.id.tagFlow_subject);
            TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
            tagFlowStatus = (TagFlowLayout) view.findViewById(R.id.tagFlow_status);
            TextView filterClear = (TextView) view.findViewById(R.id.filter_clear);
            TextView filterOver = (TextView) view.findViewById(R.id.filter_over);

            tagFlowTerm.setAdapter(new TagAdapter<NetActionTermInfo>(termList) {
                @Override
                public View getView(FlowLayout parent, int position, NetActionTermInfo o) {
                    // Inflating against `tagFlowTerm` without attaching lets the tag keep its
                    // layout parameters from the item layout.
                    TextView tv = (TextView) inflater.inflate(R.layout.pop_net_action_filter, tagFlowTerm, false);
                    tv.setText(o.name);
                    return tv;
                }
            });
            setGradeFilterAdapter(tagFlowGradle, gradleList);
            setGradeFilterAdapter(tagFlowSubject, subjectList);
            setFilterAdapter(tagFlowStatus, actionStatusList);
            // Tag clicks only record the chosen value in a filter field; the request is sent when
            // the user taps clear or done.
            tagFlowTerm.setOnTagClickListener(this);
            tagFlowGradle.setOnTagClickListener(this);
            tagFlowSubject.setOnTagClickListener(this);
            tagFlowStatus.setOnTagClickListener(this);
            filterClear.setOnClickListener(this);
            filterOver.setOnClickListener(this);
            filterPop = new BasePopupWindow(view, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            filterPop.setFocusable(true);
            filterPop.setOutsideTouchable(true);
            filterPop.setAnimationStyle(R.anim.popup_anim_in);
            filterPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            filterPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            filterPop.init();
        }
        // Skips the show steps while the popup is already visible, so a second tap does not show
        // it twice.
        if (filterPop != null && !filterPop.isShowing()) {
            filterPop.setDarkStyle(-1);
            filterPop.setDarkColor(Color.parseColor("#a0000000"));
            filterPop.resetDarkPosition();
            filterPop.darkBelow(llFilter);
            filterPop.showAsDropDown(llFilter, 0, 0);
        }
        filterPop.update();
        filterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlphaUtils.setAlpha(me, 1.0f);
            }
        });
    }

    /**
     * Tags show each key's `value`; this is used for the status tags, whose click stores the key's
     * `name`.
     */
    private void setFilterAdapter(TagFlowLayout view, ArrayList<NetActionKey> list) {
        view.setAdapter(new TagAdapter<NetActionKey>(list) {
            @Override
            public View getView(FlowLayout parent, int position, NetActionKey o) {
                TextView tv = (TextView) inflater.inflate(R.layout.pop_net_action_filter, null);
                tv.setText(o.value);
                return tv;
            }
        });
    }

    /**
     * Tags show `name`, while `onTagClick` stores the item's `id` for grade and subject.
     */
    private void setGradeFilterAdapter(TagFlowLayout view, ArrayList<NetActionGradeKey> list) {
        view.setAdapter(new TagAdapter<NetActionGradeKey>(list) {
            @Override
            public View getView(FlowLayout parent, int position, NetActionGradeKey o) {
                TextView tv = (TextView) inflater.inflate(R.layout.pop_net_action_filter, null);
                tv.setText(o.name);
                return tv;
            }
        });
    }

    /**
     * Creates a new popup and adapter on every call, and `popWindow` points to the latest one. The
     * type argument is "actionType" or "organiztionType"; any other string only updates selection
     * flags and reloads.
     */
    private void showPopWindow(final String type, final ArrayList<NetActionKey> popList) {
        View view = inflater.inflate(R.layout.pop_net_action, null);
        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.rlv_action_pop);
        recycleView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(me);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(me, 1));
        final PopNetActionAdapter popAdapter = new PopNetActionAdapter(this);
        recycleView.setAdapter(popAdapter);
        popAdapter.setList(popList);
        popWindow = new BasePopupWindow(view, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setAnimationStyle(R.anim.popup_anim_in);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.init();

        if (popWindow != null && !popWindow.isShowing()) {
            popWindow.setDarkStyle(-1);
            popWindow.setDarkColor(Color.parseColor("#a0000000"));
            popWindow.resetDarkPosition();
            popWindow.darkBelow(llFilter);
            popWindow.showAsDropDown(llFilter, 0, 0);
        }
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        recycleView.addOnItemTouchListener(new OnRecyclerItemClickListener(recycleView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                if (popList != null && popList.size() >= position) {
                    NetActionKey item = popList.get(position);
                    // Marks the tapped item selected and clears the flag on all others, so the
                    // adapter shows exactly one choice. The "all" entry at index 0 has an empty
                    // name, so choosing it sends an empty filter.
                    for (int i = 0; i < popList.size(); i++) {
                        if (i == vh.getAdapterPosition()) {
                            item.isSelected = true;
                        } else {
                            popList.get(i).isSelected = false;
                        }
                    }
                    if (type.equals("actionType")) {
                        itvAllAction.setText(item.value);
                        itvAllAction.setTextColor(R.color.colorPrimary);
                        activityType = item.name;
                    } else if (type.equals("organiztionType")) {
                        itvOrganizational.setText(item.value);
                        itvOrganizational.setTextColor(R.color.colorPrimary);
                        organisation =  item.name;
                    }
                }
                // Every item click reloads from page 1 with the new filter and closes the
                // dropdown.
                popAdapter.notifyDataSetChanged();
                setInitalState();
                popWindow.dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

    }

    /**
     * Resets paging and issues the request directly. On success it appends the page, updates the
     * empty view, and hides the indicator one second later.
     */
    @Override
    public void onRefresh() {
        startRefresh();
        adapter.setCanLoadMore(true);
        startPage = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        Call<BaseModel<NetActionListInfo>> actionList = RetrofitClient.getApiInterface(this).getNetActionList(setParam());
        actionList.enqueue(new NetActionCallback<BaseModel<NetActionListInfo>>(actionList, this, true, "") {
            @Override
            public void onResponse(BaseModel<NetActionListInfo> response) {
                if (response != null) {
                    if (response.success()) {
                        NetActionListInfo info = response.result;
                        list = info.list;
                        if (list.size() < length) {
                            adapter.setCanLoadMore(false);
                        } else {
                            startPage += 1;
                        }
                        filterList.addAll(list);
                        adapter.setList(filterList);
                        adapter.notifyDataSetChanged();
                        showNoData();
                        if (swipeContainer != null) {
                            swipeContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    swipeContainer.setRefreshing(false);
                                }
                            }, 1000L);
                        }
                    }
                }
            }
        });
    }

    /**
     * 当前列表为空时的视图显示设置
     */
    final void showNoData() {
        if (filterList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * `enqueue` returns before any response, so the two "all" entries are inserted at index 0
     * first and the server's options are appended after them. Their empty `name` clears the
     * matching filter when chosen, and `isSelected` makes them appear chosen at the start.
     */
    private void initGetInitalizal() {
        Call<BaseModel<NetActionInitalize>> result = RetrofitClient.getApiInterface(this).getNetActionInital(userId);
        result.enqueue(new NetActionCallback<BaseModel<NetActionInitalize>>(result, this, true, "") {
            @Override
            public void onResponse(BaseModel<NetActionInitalize> response) {
                if (response != null) {
                    if (response.success()) {
                        NetActionInitalize info = response.result;
                        actionTypeList.addAll(info.actionTypeList);

                        organlizationList.addAll(info.organlizationList);
                        gradleList.addAll(info.gradleList);
                        subjectList.addAll(info.subjectList);
                        actionStatusList.addAll(info.actionStatusList);
                        termList.addAll(info.termList);
                    }
                }
            }
        });
        NetActionKey item = new NetActionKey();
        item.value = "全部活动";
        item.name = "";
        item.isSelected = true;
        actionTypeList.add(0, item);

        NetActionKey item1 = new NetActionKey();
        item1.value = "全部形式";
        item1.name = "";
        item1.isSelected = true;
        organlizationList.add(0, item1);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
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
                activityState = actionStatusList.get(position).name;
                break;
        }
        return true;
    }
}
