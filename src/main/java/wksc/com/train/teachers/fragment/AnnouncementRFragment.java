/*
 * Shows the current user's announcements (category 1) in a paged list with pull-to-refresh,
 * load-more, keyword search, multi-select and deletion. A single shared Param object holds the
 * filter and paging offset; every fetch path (first load, refresh, scroll, search, reload after
 * delete) edits it and calls getData, which serializes it as JSON and merges the returned page
 * into the shared list that backs the adapter. Checked items are tracked both by each item's
 * isCheck flag and in selectList, and deletion sends their ids comma-joined. EventBus events and
 * onResume update read flags on the item last opened.
 */
package wksc.com.train.teachers.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.GsonUtil;
import com.dev.commonlib.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.AnnouncementDetailActivity;
import wksc.com.train.teachers.activity.SystemMsgSearchActivity;
import wksc.com.train.teachers.adapter.AnnouncementListAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.modul.SystemMsgList;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.RecyclerOnScrollListener;

public class AnnouncementRFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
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
    RecyclerView rlrecive;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Request state shared by all fetches; its start field is a 1-based offset, so "1" means the
     * first page and tells getData to replace the list instead of appending.
     */
    Param param;
    /**
     * 当前页面数据总集合
     **/
    ArrayList<SystemMsgItem> list = new ArrayList<>();
    AnnouncementListAdapter adapter;
    /**
     * 是否是编辑模式
     **/
    private boolean isEditModle = false;
    /**
     *是否全选
     */
    private boolean isAllChecked;
    /**
     * 已选择item的数据
     **/
    private ArrayList<SystemMsgItem> selectList = new ArrayList<>();
    /**
     * 搜索关键字
     **/
    private String keyWord = "";
    /**
     * Index of the item last opened in the detail screen; onEvent marks this index as read.
     */
    private int selectPosition;
    private String userId;
    /**
     * 网络数据请求是否是第一次
     **/
    boolean isFirstLoad = true;
    /**
     * Id string for the latest delete request: one id for a single-item delete, or the selected
     * ids joined by commas.
     */
    private String msgId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before the filter is built, because it reads userId from preferences;
        // otherwise the filter would hold "userId=null".
        View view = inflater.inflate(R.layout.fragment_announcment_r, null);
        ButterKnife.bind(this, view);
        // The registration check avoids registering twice when the view is recreated.
        // Unregistering happens in onDestroy, so events are received for the whole fragment
        // lifetime, not just while the view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        param = new Param();
        // For a userId of 42 the first request asks for start "1", length "10":
        // "userId=42;category=1" with an empty order.
        param.filter = "userId=" + userId + ";category=1";
        param.length = String.valueOf(10);
        param.order = "";
        param.start = String.valueOf(1);
        getData(param);
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null, which is why startRefresh, stopRefresh and
        // isShowEmptyView check them before use.
        ButterKnife.unbind(this);
    }

    /**
     * 设置监听器
     **/
    private void setListener() {

        rlrecive.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The next offset is the loaded count plus one, so with 10 items loaded start
                // becomes "11". While searching, or once the adapter has reached the end, start is
                // left as it is and getData still runs with the previous value.
                if (!isSearch && adapter.isCanLoadMore()) {
                    param.start = String.valueOf(list.size() + 1);
                }
                getData(param);
            }
        });
        swipeContainer.setOnRefreshListener(this);
        search.setOnClickListener(this);
        ivAllCheck.setOnClickListener(this);
        delete.setOnClickListener(this);
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search, send and done actions, plus a hardware Enter
                // key-down, as a submit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //回车键
                    String tempKey = String.valueOf(v.getText()).trim();
                    // Only a non-empty keyword that differs from the current one starts a new
                    // search, so pressing Enter twice on "math" sends a single request.
                    if (!TextUtils.isEmpty(tempKey) && !keyWord.equals(tempKey)) {
                        keyWord = tempKey;
                        isSearch = true;
                        // The keyword is appended to the base filter, giving, for example,
                        // "userId=42;category=1;search=math", and paging restarts at 1.
                        param.filter = "userId=" + userId + ";category=1" + ";search=" + keyWord;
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
                String keyWords = s.toString().trim();
                // Clearing the search box returns to the unfiltered list. It re-enables
                // pull-to-refresh, drops the search term from the filter and reloads from offset
                // 1.
                if (keyWords.length() == 0) {
                    swipeContainer.setEnabled(true);
                    isSearch = false;
                    keyWord = "";
                    param.filter = "userId=" + userId + ";category=1";
                    doRefresh();
                }
            }
        });
        adapter.setOnItemClickListener(new AnnouncementListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {

                SystemMsgItem item = list.get(position);
                // In edit mode a tap toggles selection instead of opening the item. When the
                // selected count reaches the list size, the select-all icon and flag switch on.
                // Any uncheck switches them off.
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
                    selectPosition = position;
                    // readPos is stored on the adapter so onResume can mark this item as read
                    // after the detail screen closes.
                    adapter.readPos = position;
                    Intent intent = new Intent(getContext(), AnnouncementDetailActivity.class);
                    intent.putExtra("item", item);
                    startActivity(intent);
                }
            }


        });
    }

    /**
     * Request body fields, all sent as strings, serialized by GsonUtil into JSON with keys filter,
     * length, order and start.
     */
    class Param {
        public String filter;
        public String length;
        public String order;
        public String start;

        private Param() {
        }
    }

    /**
     * Every caller passes the shared param field, so the start value checked in onSuccess is
     * whatever the field holds when the response arrives.
     */
    private void getData(Param param) {


        String s = GsonUtil.objectToJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        Call<BaseModel<SystemMsgList>> call = RetrofitClient.getTempInterFace(getContext()).loadMsgList(body);
        RequestManager.addCall(call);
        // isFirstLoad goes to the callback together with the loading text, and it becomes false
        // after the first successful response.
        call.enqueue(new ResponseCallBack<BaseModel<SystemMsgList>>(call, getContext(), isFirstLoad, "正在加载...") {
            @Override
            public void onSuccess(Response<BaseModel<SystemMsgList>> response) {
                isFirstLoad = false;
                if (response.body().data != null) {
                    SystemMsgList data = response.body().data;
                    if (data.systemmsg != null && data.systemmsg.item != null && data.systemmsg.item.size() > 0) {
                        //加载成功，填充数据到adapter
                        if ("1".equals(param.start)) list.clear();
                        list.addAll(data.systemmsg.item);
                        adapter.setList(list);
                        adapter.setCanLoadMore(true);
                        // Both refresh calls post to the swipe layout's queue and run in order, so
                        // the spinner ends stopped and refresh is enabled again.
                        startRefresh();
                        isShowEmptyView();
                        stopRefresh();
                    } else {
                        //API达到底部(无数据)，上拉动作将不再刷新
                        if (isSearch) {
                            stopRefresh();
                            ToastUtil.showShortMessage(getActivity(), getString(R.string.search_no_record));
                            return;
                        }
                        adapter.setFooterState(1);
                        adapter.setCanLoadMore(false);
                        stopRefresh();
                    }
                } else {
                    //错误信息
                    ToastUtil.showShortMessage(getActivity(), response.message());
                }
            }

            @Override
            public void onField() {
                stopRefresh();
                ToastUtil.showShortMessage(getActivity(), "加载失败");
            }
        });


    }

    /**
     * 判断集合数据，显示空视图
     **/
    final void isShowEmptyView() {
        // Returns early when the view has already been unbound, for example after a response
        // arrives once the view is destroyed.
        if (empty == null) return;
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rlrecive.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            rlrecive.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        adapter = new AnnouncementListAdapter(this);
        adapter.setCanLoadMore(true);
        adapter.setList(list);
        adapter.setShowNotify(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlrecive.setLayoutManager(linearLayoutManager);
        // The adapter is given the same list instance that getData fills, so later in-place
        // changes show after a notifyDataSetChanged.
        rlrecive.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rlrecive.setAdapter(adapter);

        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
    }

    @Override
    public void onRefresh() {
        // A pull is ignored, with only the spinner stopped, while in edit mode or showing search
        // results; only the plain list reloads.
        if (isEditModle) {
            stopRefresh();
        } else {
            if (!isSearch) {
                doRefresh();
            } else {
                stopRefresh();
            }
        }
    }

    private void doRefresh() {
        startRefresh();
        adapter.setCanLoadMore(true);
        // Resetting to offset 1 makes getData clear and replace the list rather than append.
        param.start = String.valueOf("1");
        getData(param);
    }


    /**
     * 下拉，开始刷新
     **/
    private void startRefresh() {
        if (swipeContainer != null) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    // Pull-to-refresh is disabled while loading so a second pull cannot start an
                    // overlapping request.
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // readPos of -1 means no item was opened. The size check skips a position that no longer
        // exists after items were removed.
        if (adapter.readPos != -1 && adapter.readPos < list.size()) {
            list.get(adapter.readPos).readit = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 停止刷新
     **/
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(false);
                    swipeContainer.setEnabled(true);
                }
            });
        }
    }

    /**
     * 按钮点击事件
     **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete://删除
                // false selects batch mode, so the position argument is not used.
                doDelete(false, 0);
                break;
            case R.id.search://搜索
                startActivity(new Intent(getContext(), SystemMsgSearchActivity.class));
                break;
            case R.id.iv_allCheck://全选
                // Select-all acts as a toggle. It either clears every item's flag and empties
                // selectList, or sets every flag and copies the whole list into selectList. The
                // flag flips at the end.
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
            default:
                break;
        }
    }
    private boolean isSearch = false;

    /**
     * 删除操作
     *
     * @param isScrollDlete true边界删除
     * @param position      边界删除数据position位置
     */
    public void doDelete(final Boolean isScrollDlete, final int position) {

        // A single-item delete takes the id at the given position. A batch delete needs at least
        // one selected item.
        if (isScrollDlete) {
            msgId = list.get(position).id;
        } else {
            if (selectList.size() == 0) {
                ToastUtil.showShortMessage(getContext(), "请先选择删除的数据");
                return;
            }
            // Each id is prefixed with a comma and the leading comma is then dropped. For ids a, b
            // and c the buffer goes ",a,b,c" → "a,b,c".
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < selectList.size(); i++) {
                buff.append(",").append(selectList.get(i).id);
            }
            if (buff.length() > 0) {
                buff.deleteCharAt(0);
            }
            msgId = String.valueOf(buff);
        }
        Call<BaseModel> call = RetrofitClient.getTempInterFace(getContext()).deleteMsg(userId, msgId);
        call.enqueue(new ResponseCallBack<BaseModel>(call, getContext(), true, "正在刪除...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // After a batch delete, the selected items are removed from the list, the
                // selection and its icon are cleared, and the first page is reloaded to refill it.
                if (!isScrollDlete) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (list.contains(selectList.get(i)))
                            list.remove(selectList.get(i));
                        adapter.notifyDataSetChanged();
                    }
                    selectList.clear();
                    ivAllCheck.setImageResource(R.drawable.ic_uncheck);
                    param.start = String.valueOf(1);
                    getData(param);

                } else {
                    //删除item时，更新adapter的数据源
                    ivAllCheck.setImageResource(R.drawable.ic_uncheck);
                    // A single delete removes by index, relying on the list still holding the same
                    // item at that position when the response arrives.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onField() {
                ToastUtil.showShortMessage(getContext(), "刪除失败");
            }
        });


    }

    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        switch (baseEvent.eventType) {
            case 1:
                // Event type 1 sets the read field of the item last opened to "1"; other event
                // types are ignored.
                list.get(selectPosition).read = "1";
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
