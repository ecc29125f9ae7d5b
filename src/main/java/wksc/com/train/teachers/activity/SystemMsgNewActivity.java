/*
 * Shows the stored user's system messages as a paged list loaded from the server ten at a time,
 * with pull-to-refresh, load-more on scroll, keyword search, an edit mode for multi-select
 * deletion, and a tap that opens a detail screen. Every list request goes through getData, which
 * posts the shared Param object as JSON. A start value of "1" replaces the list and any other
 * start appends to it. The list field backs the adapter, and selectList holds the items checked in
 * edit mode. The isEditModle and isSearch flags decide whether refresh and load-more are allowed,
 * and an EventBus event marks the last opened message as read.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.GsonUtil;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.SystemMsgNewAdapter;
import wksc.com.train.teachers.base.ComomActivity;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.modul.SystemMsgList;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.RecyclerOnScrollListener;

/**
 * 系统消息
 */
public class SystemMsgNewActivity extends ComomActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.search)
    RelativeLayout search;
    @Bind(R.id.clear_edit_text)
    ClearEditText clearEditText;

    @Bind(R.id.iv_allCheck)
    ImageView ivAllCheck;
    @Bind(R.id.all_check)
    TextView allCheck;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.view_edit)
    RelativeLayout viewEdit;
    @Bind(R.id.rlv_systemMsg)
    RecyclerView rlvSystemMsg;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Holds the id or ids sent by the most recent delete request; for a batch it is the
     * comma-joined id string built in doDelete.
     */
    private String msgId;
    /**
     * Index of the message last opened in the detail screen; onEvent uses it to mark that row as
     * read.
     */
    private int selectPosition;
    /**
     * The same list instance is handed to the adapter in initView, so every change here must be
     * followed by a notify call to show on screen.
     */
    ArrayList<SystemMsgItem> list = new ArrayList<>();
    SystemMsgNewAdapter adapter;
    /**
     * In edit mode, item taps toggle checks instead of opening details, and both pull-to-refresh
     * and load-more are suppressed.
     */
    private boolean isEditModle = false;
    private boolean isAllChecked;
    /**
     * Items currently checked in edit mode; its size compared with list.size() decides the
     * all-checked icon.
     */
    private ArrayList<SystemMsgItem> selectList = new ArrayList<>();
    /**
     * The last keyword searched; a new search runs only when the typed text differs from it.
     */
    private String keyWord = "";
    boolean isFirstLoad = true;
    /**
     * While true, load-more and pull-to-refresh do nothing; it is cleared by a successful
     * non-empty load or by emptying the search box.
     */
    private boolean isSearch = false;
    /**
     * Shared request state reused by every call, so start and filter must be set correctly before
     * each getData.
     */
    Param param;   //参数

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        hideKeyboard(clearEditText);
        // initView must run first: it creates the adapter that setListener uses and reads userId,
        // which the filter string below embeds.
        initView();

        param = new Param();
        // Filter is a semicolon-separated list of key=value pairs; searches append
        // ";search=keyword" to this base.
        param.filter = "userId=" + userId + ";category=0";
        param.length = String.valueOf(10);
        param.order = "";
        // Start is one-based, so "1" requests the first page and makes getData replace the list.
        param.start = String.valueOf(1);
        getData(param);

        setListener();
    }

    @Override
    public View getContainer() {
        return inflater.inflate(R.layout.activity_system_msg, null);
    }

    /**
     * Repeats the last request with whatever start and filter the shared Param currently holds.
     */
    @Override
    public void onRetryGetData() {
        getData(param);
    }

    private void setListener() {

        //设置加载更多
        RecyclerOnScrollListener listener = new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!isSearch && adapter.isCanLoadMore()) {
                    // The next page begins one past the items already loaded, e.g. with 10 items
                    // shown, start becomes "11".
                    param.start = String.valueOf(list.size() + 1);
                    getData(param);
                }
            }
        };
        listener.setSwipeRefreshLayout(swipeContainer);
        rlvSystemMsg.addOnScrollListener(listener);
        swipeContainer.setOnRefreshListener(this);

        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerTitle.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode; both branches turn load-more off, and edit mode also shows
                // the bottom edit bar and hides the back button.
                isEditModle = !isEditModle;
                adapter.setEdit(isEditModle);
                if (isEditModle) {
                    headerTitle.setRightText("取消");
                    viewEdit.setVisibility(View.VISIBLE);
                    adapter.setCanLoadMore(false);
                    adapter.notifyDataSetChanged();
                    headerTitle.hideLeftButton();
                } else {
                    headerTitle.setRightText("编辑");
                    viewEdit.setVisibility(View.GONE);
                    adapter.setCanLoadMore(false);
                    adapter.notifyDataSetChanged();
                    headerTitle.getLeftViewContainer().setVisibility(View.VISIBLE);
                }
            }
        });

        search.setOnClickListener(this);
        ivAllCheck.setOnClickListener(this);
        delete.setOnClickListener(this);

        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of the done, search or send IME actions, or a hardware Enter key press,
                // triggers a search.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    String key = String.valueOf(v.getText()).trim();
                    // Empty input or a repeat of the current keyword is ignored, but the action is
                    // still consumed by returning true.
                    if (!TextUtils.isEmpty(key) && !keyWord.equals(key)) {
                        keyWord = key;
                        isSearch = true;
                        param.start = String.valueOf(list.size());
                        param.filter = "userId=" + userId + ";category=0" + ";search=" + keyWord;
                        param.length = String.valueOf(10);
                        param.order = "";
                        // Start ends as "1", so the search results replace the current list rather
                        // than appending.
                        param.start = String.valueOf(1);
                        getData(param);
                    }
                    return true;
                }
                return false;
            }
        });

        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box leaves search mode and reloads the unfiltered first page;
                // re-enabling the swipe container lets pull-to-refresh work again.
                if (s.toString().trim().length() == 0) {
                    swipeContainer.setEnabled(true);
                    isSearch = false;
                    keyWord = "";
                    param.filter = "userId=" + userId + ";category=0";
                    doRefresh();
                }
            }
        });

        adapter.setOnItemClickListener(new SystemMsgNewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {

                //选中的数据
                SystemMsgItem item = list.get(position);
                // In edit mode a tap flips the item's check flag and syncs selectList and the
                // all-check icon; e.g. checking the last of 5 unchecked items makes selectList
                // size 5, which equals list.size() and shows the checked icon.
                if (isEditModle) {
                    item.isCheck = !item.isCheck;
                    if (item.isCheck) {
                        selectList.add(item);
                        if (selectList.size() == list.size()) {
                            ivAllCheck.setImageResource(R.drawable.ic_checked);
                            isAllChecked = true;
                        }
                    } else {
                        selectList.remove(item);
                        isAllChecked = false;
                        ivAllCheck.setImageResource(R.drawable.ic_uncheck);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    //跳转指定页面
                    selectPosition = position;
                    Intent intent = new Intent(me, SystemMsgDetailActivity.class);
                    intent.putExtra("item", item);
                    startActivity(intent);
                }
            }
        });
    }

    private void getData(Param param) {
        // Param's public fields become the JSON keys of the request body.
        String json = GsonUtil.objectToJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        final Call<BaseModel<SystemMsgList>> call = RetrofitClient.getTempInterFace(me).loadMsgList(body);
        // isFirstLoad is read when the call is enqueued, so its current value goes with each
        // request.
        call.enqueue(new ResponseCallBack<BaseModel<SystemMsgList>>(call, me, isFirstLoad,
                "正在加载...") {
            @Override
            public void onSuccess(Response<BaseModel<SystemMsgList>> response) {
                if (response.body().data == null) {
                    showMessage("返回数据为空");
                    isShowEmptyView();
                    return;
                } else {
                    SystemMsgList data = response.body().data;
                    // An empty page on start "1" clears the old rows; on a later page the loaded
                    // rows stay and load-more is simply turned off.
                    if (data.list.size() == 0) {
                        showMessage("没有新的消息");
                        if ("1".equals(param.start)) {
                            list.clear();
                        }
                        isShowEmptyView();
                        adapter.setCanLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    if ("1".equals(param.start)) {
                        isFirstLoad = true;
                        // Only a first-page response replaces existing rows; later pages are
                        // appended below.
                        list.clear();
                    }
                    isSearch = false;
                    isFirstLoad = false;
                    list.addAll(data.list);
                    adapter.notifyDataSetChanged();
                    // Load-more stays on while fewer rows are loaded than the response's length
                    // value; e.g. 20 loaded with length 35 keeps it on, and 35 loaded turns it
                    // off.
                    adapter.setCanLoadMore(list.size() < data.length);
                }

                isShowEmptyView();
            }

            @Override
            public void onField() {
            }

            // Runs when the request's dialog closes, so the refresh spinner stops on success and
            // on failure alike.
            @Override
            public void onDismiss() {
                stopRefresh();
            }
        });
    }

    private void initView() {
        //头部标题栏
        headerTitle.setTitle(getString(R.string.system_msg));
        headerTitle.setRightText(getString(R.string.main_pop_edit));

        //个人消息数据
        adapter = new SystemMsgNewAdapter(this);
        adapter.setCanLoadMore(true);
        adapter.setList(list);
        adapter.setShowNotify(false);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSystemMsg.setLayoutManager(manager);
        rlvSystemMsg.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rlvSystemMsg.setAdapter(adapter);
        // userId is read from preferences here, before onCreate builds the first filter; if the
        // key is missing the filter contains an empty id.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
    }

    @Override
    public void onRefresh() {
        // Refresh only reloads outside edit and search mode; otherwise the spinner is stopped at
        // once.
        if (isEditModle) {
            stopRefresh();
        } else if (!isSearch) {
            doRefresh();
        } else {
            stopRefresh();
        }
    }

    private void doRefresh() {
        startRefresh();
        adapter.setCanLoadMore(true);
        // Resets to the unfiltered first page, dropping any search term from the filter.
        param.start = String.valueOf(1);
        param.filter = "userId=" + userId + ";category=0";
        getData(param);
    }

    final void isShowEmptyView() {
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rlvSystemMsg.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            rlvSystemMsg.setVisibility(View.VISIBLE);
        }
    }

    //刷新开始
    private void startRefresh() {
        if (swipeContainer != null) {
            // Posting defers the spinner until the layout can process it; disabling the container
            // blocks a second pull while loading.
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    //刷新结束
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                startActivity(SystemMsgSearchActivity.class);
                break;

            case R.id.iv_allCheck:
                // Toggles between checking and unchecking every loaded item; selectList is rebuilt
                // to match, holding either all of list or nothing.
                if (isAllChecked) {
                    ivAllCheck.setImageResource(R.drawable.ic_uncheck);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isCheck = false;
                    }
                    selectList.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isCheck = true;
                    }
                    selectList.clear();
                    selectList.addAll(list);
                    adapter.notifyDataSetChanged();
                    ivAllCheck.setImageResource(R.drawable.ic_checked);
                }
                isAllChecked = !isAllChecked;
                break;
            case R.id.delete://批量删除
                doDelete(false, 0);
                break;
        }
    }

    /**
     * 删除操作
     */
    public void doDelete(final Boolean isScrollDlete, final int position) {

        // A swipe delete sends the id of the single row at position; a batch delete sends every
        // checked id.
        if (isScrollDlete) {        //左滑删除
            msgId = list.get(position).id;
        } else {
            if (selectList.size() == 0) {
                showMessage("请先选择删除的数据");
                return;
            }
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < selectList.size(); i++) {
                // Each id is prefixed with a comma and the first comma is then removed, e.g. ids 5
                // and 9 give ",5,9" and then "5,9".
                buff.append("," + selectList.get(i).id);
            }
            if (buff.length() > 0) {
                buff.deleteCharAt(0);
            }
            msgId = String.valueOf(buff);
        }

        Call<BaseModel> call = RetrofitClient.getTempInterFace(me).deleteMsg(userId, msgId);
        call.enqueue(new ResponseCallBack<BaseModel>(call, this, true, "正在刪除...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // After a batch delete, the removed items are dropped locally and the first page
                // is reloaded with the current filter.
                if (!isScrollDlete) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (list.contains(selectList.get(i))) {
                            list.remove(selectList.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                    selectList.clear();
                    ivAllCheck.setImageResource(R.drawable.ic_uncheck);
                    param.start = String.valueOf(1);
                    getData(param);
                } else {
                    ivAllCheck.setImageResource(R.drawable.ic_uncheck);
                    // A swipe delete removes only the row at position, without reloading from the
                    // server.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {
                showMessage("刪除失败");
            }
        });
    }

    /**
     * 标题为已读
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        // Marks the message opened from this screen as read, using the index saved when it was
        // tapped.
        if (event.eventType == BaseEvent.SYSTEM_MSG_MARKED) {
            list.get(selectPosition).read = "1";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Request parameters serialized as JSON; every field is a String, including the numeric start
     * and length.
     */
    class Param {
        public String filter;
        public String length;
        public String order;
        public String start;

        private Param() {}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (isEditModle) {
            headerTitle.setRightText("取消");
            viewEdit.setVisibility(View.VISIBLE);
            adapter.setCanLoadMore(false);
            adapter.notifyDataSetChanged();
            headerTitle.hideLeftButton();
            // Inside this branch isEditModle is true, so the expression yields false and the
            // adapter leaves edit mode before the default back handling runs.
            isEditModle = !isEditModle ? true : false;
            adapter.setEdit(isEditModle);
        }

        super.onBackPressed();
    }
}
