/*
 * Shows a teacher's homework-practice tasks for one chosen class, filtered by check status, in a
 * paged, pull-to-refresh list. The flow is: onCreate loads the class list, the class popup stores
 * a class id, and getTaskList fetches pages with that id and the status filter. getTaskList
 * appends each page to the shared list, advances pageNum and toggles the empty view. The status
 * popup is refused until a class id is set. basePopWindow holds whichever popup was shown last, so
 * that item and status clicks can dismiss it.
 */
package wksc.com.train.teachers.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.OperationPracticeAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.OperationInnerModel;
import wksc.com.train.teachers.modul.OperationPopItem;
import wksc.com.train.teachers.modul.OperationPracticeModel;
import wksc.com.train.teachers.modul.WorkClassModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.popup.BasePopupWindow;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;

public class OperationActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.title_head_bar)
    TitleHeaderBar titleHeadBar;
    @Bind(R.id.rv_operation)
    RecyclerView rv_operation;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.sp_layout)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.tv_class)
    TextView tv_class;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.view_line)
    View line;
    TextView tv_pop_all_state;
    TextView tv_pop_state_uncheck;
    TextView tv_pop_state_check;
    private LinearLayoutManager manager;
    private OperationPracticeAdapter adapter;
    /**
     * Filled by loadClassData and used as PopAdapter's data; a checkState of true marks the class
     * that was picked last.
     */
    private List<WorkClassModel> classes = new ArrayList<>();
    private List<OperationPopItem> states = new ArrayList<>();
    /**
     * Holds every loaded page in order; position clicks in the RecyclerView index straight into
     * this list.
     */
    private ArrayList<OperationPracticeModel> list = new ArrayList<>();
    private static final int pageSize = 10;
    /**
     * An empty string means no class is chosen yet, and onClickSelect refuses the status popup in
     * that case.
     */
    private String clsOrGroupId = "";
    boolean isAllSelect = true;
    int state = 2;//0未检查 1已检查 2所有
    private ListView listView_pop;
    View layout_all;
    ImageView iv_pop_mark;
    private PopAdapter popAdapter;
    private BasePopupWindow popupStateWindow;
    private BasePopupWindow popupClassWindow;
    /**
     * Set at the end of each showPopWindow call, so it holds the class or the status popup,
     * whichever was opened last.
     */
    private BasePopupWindow basePopWindow;
    /**
     * Read from preferences in initView, which runs before loadClassData and every getTaskList
     * call that send it.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation);
        ButterKnife.bind(this);
        // Runs before anything has loaded, since no task list is fetched until a class is picked.
        ToastUtil.showShortMessage(me, "请选择班级");
        initView();
        adapter = new OperationPracticeAdapter(me);
        manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_operation.setLayoutManager(manager);
        // The adapter starts with load-more on and its notify display off; getTaskList turns the
        // notify display on once a page has rows.
        rv_operation.setAdapter(adapter);
        adapter.setList(list);
        adapter.setCanLoadMore(true);
        adapter.setShowNotify(false);
        initData();
        // Only classes are requested here, and tasks wait for a class choice in the popup.
        loadClassData();
        //单个item的点击事件
        rv_operation.addOnItemTouchListener(new OnRecyclerItemClickListener(rv_operation) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getLayoutPosition();
                // Opens the first child of the tapped task, so each task in list must have at
                // least one child.
                OperationInnerModel item = list.get(position).getChild().get(0);
                Bundle bundle = new Bundle();
                // OperationDetailActivity reads the parcelable back under the key "item".
                bundle.putParcelable("item", item);
                startActivity(OperationDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    private void initData() {
        // Orders list by OperationPracticeModel's natural ordering, descending, then redraws.
        Collections.sort(list, Collections.reverseOrder());
        adapter.notifyDataSetChanged();
    }


    private void initView() {
        titleHeadBar.setTitle("作业练习");
        titleHeadBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Falls back to an empty string when no "userid" preference is stored.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");

        //添加下拉刷新监听器
        swipeContainer.setOnRefreshListener(this);
        popAdapter = new PopAdapter(this);
        OperationPopItem popItem = new OperationPopItem();
        popItem.setName("未检查");
        popItem.setCheckState(false);
        states.add(popItem);
        OperationPopItem popItem2 = new OperationPopItem();
        popItem2.setName("未检查");
        popItem2.setCheckState(false);
        states.add(popItem2);
    }

    @OnClick({R.id.tv_class, R.id.tv_state})
    void onClickSelect(View view) {
        switch (view.getId()) {
            case R.id.tv_class:
                // Must come before setAdapter, because showPopWindow is what inflates the class
                // layout and assigns listView_pop.
                showPopWindow(popupClassWindow, R.layout.pop_operation_classes);
                popAdapter = new PopAdapter(this);
                listView_pop.setAdapter(popAdapter);
                popAdapter.setData(classes);
                tv_class.setTextColor(getResources().getColor(R.color.text_black));
                tv_state.setTextColor(getResources().getColor(R.color.text_gray_light));
                break;
            case R.id.tv_state:
                // Without a class id the task query has no class to filter on, so only a hint is
                // shown.
                if (clsOrGroupId.equals("")) {
                    ToastUtil.showShortMessage(me, "请选择班级");
                    break;
                }
                showPopWindow(popupStateWindow, R.layout.pop_operation_state);
                tv_state.setTextColor(getResources().getColor(R.color.text_black));
                tv_class.setTextColor(getResources().getColor(R.color.text_gray_light));
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a new view for the given layout on every call and wires up its click handling. A
     * window is built only when the argument is null, and it is shown as a drop-down under the
     * divider line. When popupWindow arrives null, the new window lives only in the local variable
     * and in basePopWindow.
     */
    public void showPopWindow(BasePopupWindow popupWindow, int resource) {
        View view = null;
        if (resource == R.layout.pop_operation_classes) {
            view = LayoutInflater.from(me).inflate(resource, null);
            listView_pop = (ListView) view.findViewById(R.id.lv_pop);
            listView_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    isAllSelect = false;
                    WorkClassModel item = (WorkClassModel) popAdapter.getItem(position);
                    for (int i = 0; i < classes.size(); i++) {
                        if (classes.get(i).ID.equals(item.ID)) {
                            classes.get(i).checkState = true;
                        } else {
                            classes.get(i).checkState = false;
                        }
                    }
                    // Resets paging and reloads tasks for this class with the current status
                    // filter.
                    update(item.ID);
                    tv_class.setText(item.NAME);
                    popAdapter.notifyDataSetChanged();
                    if (basePopWindow != null && basePopWindow.isShowing()) {
                        basePopWindow.dismiss();
                    }
                }
            });
        } else if (resource == R.layout.pop_operation_state) {
            view = LayoutInflater.from(me).inflate(resource, null);
            tv_pop_all_state = (TextView) view.findViewById(R.id.tv_all);
            tv_pop_state_uncheck = (TextView) view.findViewById(R.id.tv_un_check);
            tv_pop_state_check = (TextView) view.findViewById(R.id.tv_check);
            // The three status labels route to this activity's onClick, which maps them to status
            // 2, 0 and 1.
            tv_pop_all_state.setOnClickListener(this);
            tv_pop_state_uncheck.setOnClickListener(this);
            tv_pop_state_check.setOnClickListener(this);
        }
        //设置菜单背景
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        if (popupWindow == null) {
            popupWindow = new BasePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.anim.popup_anim_in);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.init();
        }
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Before showing, the area below the divider line is dimmed with a translucent black
            // so the popup stands out.
            popupWindow.setDarkStyle(-1);
            popupWindow.setDarkColor(Color.parseColor("#a0000000"));
            popupWindow.resetDarkPosition();
            popupWindow.darkBelow(line);
            popupWindow.showAsDropDown(line, 0, 0);
        }
        popupWindow.update();
        basePopWindow = popupWindow;
    }

    /**
     * Fetches the user's classes asynchronously; on success it appends to classes, and a null
     * response, body or data leaves the list unchanged.
     */
    public void loadClassData() {
        Call<BaseListDataModel<WorkClassModel>> call = RetrofitClient.getApiInterface(me).loadWorkClassList(userId);
        call.enqueue(new ResponseCallBack<BaseListDataModel<WorkClassModel>>(call, me, true, "") {
            @Override
            public void onField() {
            }

            @Override
            public void onSuccess(Response<BaseListDataModel<WorkClassModel>> response) {
                if (response == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().data != null) {
                    classes.addAll(response.body().data);
                }
            }
        });
    }

    /**
     * Requests one page of tasks. With isUpdate true, paging restarts at 1 and the old rows are
     * cleared when the reply arrives. For example, a first page of 10 rows sets pageNum to 2 and
     * leaves load-more on, while a page of 4 rows, fewer than pageSize, turns load-more off.
     */
    public void getTaskList(final boolean isUpdate) {
        if (isUpdate) pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("classId", clsOrGroupId);
        // The status field carries state: 2 after the all label, 0 after unchecked and 1 after
        // checked.
        params.put("status", String.valueOf(state));
        // The start parameter is a page number counting from 1, not an item offset.
        params.put("start", String.valueOf(pageNum));
        params.put("size", String.valueOf(pageSize));
        Call<BaseListDataModel<OperationPracticeModel>> call = RetrofitClient.getApiInterface(me).taskList(params);
        call.enqueue(new ResponseCallBack<BaseListDataModel<OperationPracticeModel>>(call, this, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<OperationPracticeModel>> response) {
                if (response == null) {
                    return;
                }
                // Clearing happens in the callback and not before the request, so old rows stay
                // visible until new ones arrive.
                if (isUpdate) {
                    list.clear();
                    stopRefresh();
                }
                if ((response.body().data != null) && (response.body().data.size() > 0)) {
                    list.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                    adapter.setShowNotify(true);
                    if (response.body().data.size() < pageSize) {
                        adapter.setCanLoadMore(false);
                    }
                }
                // Advances even when the page came back empty.
                pageNum += 1;
                // Run on every success, so a cleared list with no new rows shows the empty view.
                showNoData();
            }

            @Override
            public void onField() {
                // Ends the spinner on failure too, so the swipe gesture is enabled again.
                stopRefresh();
            }
        });
    }

    /**
     * Feeds the class popup list, showing each class name and a mark on the class that is checked.
     */
    class PopAdapter extends BaseAdapter {
        private List<WorkClassModel> data;
        private Context mContext;

        public PopAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public List<WorkClassModel> getData() {
            return data;
        }

        public void setData(List<WorkClassModel> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows, so the popup can be shown before classes
            // have loaded.
            return data != null && data.size() > 0 ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler finds the class by position through
            // getItem instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            // Recycled rows reuse the holder kept in the view tag, so ButterKnife binds each
            // inflated row only once.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.operation_pop_item, null);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            WorkClassModel item = data.get(position);
            holder.tv_item_pop.setText(item.NAME);
            // The mark has to be set both ways because recycled rows may still carry the previous
            // row's visibility.
            if (item.checkState) {
                holder.iv_item_mark.setVisibility(View.VISIBLE);
            } else {
                holder.iv_item_mark.setVisibility(View.GONE);
            }
            return convertView;
        }

        class MyViewHolder {
            @Bind(R.id.tv_item_pop)
            TextView tv_item_pop;
            @Bind(R.id.iv_item_mark)
            ImageView iv_item_mark;

            public MyViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Makes the given id the current class and reloads from the first page.
     */
    private void update(String newString) {
        pageNum = 1;
        clsOrGroupId = newString;
        getTaskList(true);
    }

    @Override
    public void onClick(View v) {
        // Each status label sets the filter, closes the open popup and reloads from page 1,
        // keeping the selected class.
        switch (v.getId()) {
            case R.id.tv_all:
                state = 2;
                if (basePopWindow != null && basePopWindow.isShowing()) {
                    basePopWindow.dismiss();
                }
                getTaskList(true);
                break;
            case R.id.tv_un_check:
                state = 0;
                if (basePopWindow != null && basePopWindow.isShowing()) {
                    basePopWindow.dismiss();
                }
                getTaskList(true);
                break;
            case R.id.tv_check:
                state = 1;
                if (basePopWindow != null && basePopWindow.isShowing()) {
                    basePopWindow.dismiss();
                }
                getTaskList(true);
                break;
        }
    }
    /**
     * Next page to request; getTaskList raises it after each success and resets it to 1 on refresh
     * or a filter change.
     */
    private int pageNum = 1;


    /**
     * 刷新的执行方法
     **/
    @Override
    public void onRefresh() {
        //带动画刷新
        startRefresh();
        // Load-more is re-enabled because a short last page may have turned it off.
        adapter.setCanLoadMore(true);
        pageNum = 1;
        getTaskList(true);
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted to the view's queue so the spinner starts even if the layout has not
            // finished. Swiping is disabled while loading to stop a second refresh from starting.
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    private void stopRefresh() {
        if (swipeContainer != null) {
            // Clears the spinner and allows pulling again; getTaskList calls this on a refresh
            // result and on failure.
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    //根据列表的数量判断是否显示暂无数据
    private void showNoData() {
        // With no rows the whole swipe container is hidden, so pull-to-refresh is not available
        // until another query brings rows back.
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
        }
    }
}
