/*
 * Shows a paged list of announcements (filter category 1, creator = current user) loaded from the
 * server, with pull-to-refresh, scroll-to-load-more, keyword search, multi-select or single-item
 * deletion, and read marking. One shared Param object holds the request filter and start offset.
 * Each load path (first load, load more, search, clearing the search, refresh, after bulk delete)
 * changes Param and then calls getData. getData replaces the list when start is 1 and appends
 * otherwise. Read state is written back to items in onResume through the adapter's readPos and in
 * onEvent through selectPosition.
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
import wksc.com.train.teachers.adapter.AnnouncementListSAdapter;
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

public class AnnouncementSFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    /**
     * Used both as the request length and as the end-of-data test: a response with fewer than 10
     * items turns off load more.
     */
    private static final int PAGE_SIZE = 10;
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
     * Shared request state, created in onCreateView. Fields set by one path persist into later
     * ones, so a search filter stays in place for refreshes until the search field is emptied.
     */
    Param param;
    AnnouncementListSAdapter adapter;
    ArrayList<SystemMsgItem> list = new ArrayList<>();
    /**
     * When true, item taps toggle selection instead of opening the detail screen, and
     * pull-to-refresh is cancelled at once.
     */
    private boolean isEditModle = false;
    /**
     * Checked items, kept in step with each item's isCheck flag; their ids form the comma-joined
     * id string for bulk delete.
     */
    private ArrayList<SystemMsgItem> selectList = new ArrayList<>();
    private boolean isAllChecked;
    /**
     * Last submitted search term, compared against new input so the same term is not requested
     * twice.
     */
    private String keyWord = "";
    /**
     * Passed to ResponseCallBack with the loading text; cleared after the first response, whether
     * it succeeds or fails.
     */
    boolean isFirstLoad = true;
    /**
     * While true, load more is skipped and pull-to-refresh is cancelled.
     */
    private boolean isSearch = false;
    //发件人id
    private String userId;
    //删除的id集合
    private String msgId;
    /**
     * Position of the item last opened; onEvent uses it to set that item's read field.
     */
    private int selectPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_announcment_r, null);
        ButterKnife.bind(this, view);
        // The guard avoids registering twice if the view is recreated; unregistering happens in
        // onDestroy, not onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before Param is built, because it creates the adapter and reads userId, which
        // the filter string and getData's callback depend on.
        initView();
        param = new Param();
        // Base filter, e.g. userId "42" gives "category=1;creatorId=42".
        param.filter = "category=1" + ";" + "creatorId=" + userId;
        param.length = String.valueOf(PAGE_SIZE);
        param.order = "";
        // Offsets are 1-based, and start "1" makes getData treat the response as a fresh list.
        param.start = String.valueOf(1);
        getData(param);

        // Called after initView because it attaches a listener to the adapter, which must already
        // exist.
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setListener() {
        rlrecive.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!isSearch && adapter.isCanLoadMore()) {
                    // Next offset is the loaded count plus one, e.g. after 20 items start becomes
                    // "21" while length stays "10".
                    param.start = String.valueOf(list.size() + 1);
                    getData(param);
                }
            }
        });
        //刷新
        swipeContainer.setOnRefreshListener(this);
        search.setOnClickListener(this);
        //全部选择
        ivAllCheck.setOnClickListener(this);
        //删除
        delete.setOnClickListener(this);
        //键盘的search事件
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                boolean handled = false;
                // Reacts to the search, send and done IME actions, or a hardware Enter key-down.
                if (action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_SEND || action == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    handled = true;
                    String tempKey = String.valueOf(v.getText()).trim();
                    if (!TextUtils.isEmpty(tempKey)) {//输入框有内容
                        // Repeating the current term does nothing; an empty field is handled by
                        // afterTextChanged instead.
                        if (!keyWord.equals(tempKey)) {
                            keyWord = tempKey;
                            isSearch = true;
                            // Adds the term to the base filter, e.g.
                            // "category=1;creatorId=42;search=exam", and resets start to 1 so the
                            // results replace the list.
                            param.filter = "category=1" + ";" + "creatorId=" + userId + ";search=" + keyWord;
                            param.start = String.valueOf(1);
                            getData(param);
                        }
                    }
                }
                // Returns true only for the matched actions; anything else falls through to
                // default handling.
                return handled;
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
                                                     // An emptied field ends the search: the base filter
                                                     // is restored and the list reloads from page 1
                                                     // through doRefresh.
                                                     if (s.toString().trim().length() == 0) {
                                                         swipeContainer.setEnabled(true);
                                                         isSearch = false;
                                                         keyWord = "";
                                                         param.filter = "category=1" + ";" + "creatorId=" + userId;
                                                         doRefresh();
                                                     }
                                                 }
                                             }
        );
        adapter.setOnItemClickListener(new AnnouncementListSAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // The position indexes the fragment's own list directly.
                SystemMsgItem item = list.get(position);
                if (isEditModle) {
                    item.isCheck = !item.isCheck;
                    if (item.isCheck) {
                        selectList.add(item);
                        // All-checked is set once the selection count equals the list size.
                        if (selectList.size() == list.size()) {
                            ivAllCheck.setImageResource(R.drawable.ic_checked);
                            isAllChecked = true;
                        }
                    } else {
                        // Unchecking any single item clears the all-checked state and icon.
                        selectList.remove(item);
                        isAllChecked = false;
                        ivAllCheck.setImageResource(R.drawable.ic_uncheck);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Records the position for onEvent and the adapter's readPos for onResume, so
                    // the item can be shown as read on return.
                    selectPosition = position;
                    //标为已读
                    adapter.readPos = position;
                    Intent intent = new Intent(getContext(), AnnouncementDetailActivity.class);
                    intent.putExtra("item", item);
                    startActivity(intent);
                }

            }
        });
    }

    private void getData(Param param) {
        // Param is sent as a JSON body with the fields filter, length, order and start.
        String json = GsonUtil.objectToJson(param);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json);
        Call<BaseModel<SystemMsgList>> call = RetrofitClient.getTempInterFace(getContext()).loadMsgList(requestBody);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel<SystemMsgList>>(call, getContext(), isFirstLoad, "正在加载...") {
            @Override
            public void onSuccess(Response<BaseModel<SystemMsgList>> response) {
                SystemMsgList msgList = response.body().data;
                // Start 1 means a fresh load: the old items are cleared and the refresh indicator
                // stopped before the new page is added.
                if (1 == Integer.parseInt(param.start)) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    stopRefresh();
                }
                ArrayList<SystemMsgItem> msgItems = msgList.detail;
                // A short page means no further pages, so load more is turned off.
                if (msgItems.size() < PAGE_SIZE) {
                    adapter.setCanLoadMore(false);
                    adapter.setIsLoading(true);
                }
                list.addAll(msgItems);
                adapter.notifyDataSetChanged();

                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                isShowEmptyView();
            }

            @Override
            public void onField() {
                // On failure the list is left unchanged; only the indicator, the empty view and
                // the adapter's loading flag are updated.
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                stopRefresh();
                isShowEmptyView();
                adapter.setIsLoading(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 means nothing was opened. The bounds check matters because the list may have shrunk
        // through refresh or deletion since the item was opened.
        if (adapter.readPos != -1) {
            if (adapter.readPos < list.size()) {
                list.get(adapter.readPos).readit = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        adapter = new AnnouncementListSAdapter(this);
        adapter.setCanLoadMore(true);
        adapter.setList(list);
        adapter.setShowNotify(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlrecive.setLayoutManager(mLayoutManager);
        rlrecive.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rlrecive.setAdapter(adapter);
        // Read from preferences under "userid", defaulting to empty, which would give the filter
        // "creatorId=".
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
    }

    @Override
    public void onRefresh() {
        // Only the plain, non-search list reloads; in edit or search mode the pull gesture is
        // ended with no request.
        if (isEditModle) {
            stopRefresh();
            return;
        }
        if (!isSearch) {
            doRefresh();
        } else {
            stopRefresh();
        }
    }


    /**
     * Re-enables load more and resets start to 1 so the response replaces the list.
     */
    private void doRefresh() {
        startRefresh();
        adapter.setCanLoadMore(true);
        param.start = String.valueOf("1");
        getData(param);
    }

    /**
     * Returns early once the views are unbound, since network callbacks can arrive after the view
     * is destroyed.
     */
    final void isShowEmptyView() {
        if (empty == null) return;
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rlrecive.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            rlrecive.setVisibility(View.VISIBLE);
        }
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted so the indicator shows even when called before layout. Swiping is disabled
            // until stopRefresh to block repeated pulls.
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
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                doDelete(false, 0);
                break;
            case R.id.search:
                startActivity(new Intent(getContext(), SystemMsgSearchActivity.class));
                break;
            case R.id.iv_allCheck:
                // Toggles select-all: both branches update every item's isCheck and selectList
                // together before the flag flips.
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
        }
    }

    /**
     * With isScrollDlete true, deletes only the item at position; otherwise deletes every selected
     * item. Ids are joined by prefixing each with a comma and then dropping the first character,
     * e.g. ids a and b give ",a,b" and then "a,b".
     */
    public void doDelete(Boolean isScrollDlete, final int position) {
        if (isScrollDlete) {
            msgId = list.get(position).id;
        } else {
            if (selectList.size() == 0) {
                ToastUtil.showShortMessage(getContext(), "请先选择删除的数据");
                return;
            }
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < selectList.size(); i++) {
                buff.append(",").append(selectList.get(i).id);
            }
            if (buff.length() > 0) {
                buff.deleteCharAt(0);
            }
            msgId = String.valueOf(buff);
        }
        final Call<BaseModel> call = RetrofitClient.getTempInterFace(getContext()).deleteMsg(userId, msgId);
        call.enqueue(new ResponseCallBack<BaseModel>(call, getContext(), true, "正在刪除...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Bulk path: the deleted items are removed locally, the selection is cleared, and
                // page 1 is reloaded with the current Param. Single path: removes by index, so
                // position must still be valid when the response arrives.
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
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {
                // On failure the list and the selection are left as they were.
                ToastUtil.showShortMessage(AnnouncementSFragment.this.getContext(), "刪除失败");
            }
        });
    }

    /**
     * 改变已读
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        // Uses selectPosition recorded in OnItemClick to set the opened item's read field.
        if (event.eventType == BaseEvent.SYSTEM_MSG_MARKED) {
            list.get(selectPosition).read = "1";
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request body serialized by GsonUtil. Every field is a string: length and start hold numbers
     * as text, and order is always set to empty here.
     */
    class Param {
        public String filter;
        public String length;
        public String order;
        public String start;

        private Param() {
        }
    }
}
