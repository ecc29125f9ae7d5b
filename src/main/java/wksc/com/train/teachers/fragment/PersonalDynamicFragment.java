/*
 * Shows the signed-in user's personal posts as a paged list with pull-to-refresh and load-more.
 * loadData requests one page of pageSize items at pageNum. Its success callback appends the
 * records, then either advances pageNum or disables load-more once the last page arrives, and ends
 * any refresh. doRefresh and the update events reload from page one, clearing the list when the
 * response comes in. isFirstLoad, pageNum and list are shared by the callbacks, so each response
 * sets the paging state for the next request. EventBus events trigger refreshes or raise a post's
 * comment count in place.
 */
package wksc.com.train.teachers.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.FocusActivity;
import wksc.com.train.teachers.activity.FocusFriendsActivity;
import wksc.com.train.teachers.activity.PublisPersonalDynamicActivity;
import wksc.com.train.teachers.adapter.PersonalPostAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.PersonalCommentEvent;
import wksc.com.train.teachers.event.PersonalDynamicEvent;
import wksc.com.train.teachers.event.PersonalPostUpdateEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.DataModel;
import wksc.com.train.teachers.modul.PersonalPostInfo;
import wksc.com.train.teachers.retrofit.BaseCallback;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.widget.pagerlist.LoadMoreListView;

public class PersonalDynamicFragment extends BaseFragment {

    @Bind(R.id.lmlv_post)
    LoadMoreListView lmlvPost;
    PersonalPostAdapter adapter;
    @Bind(R.id.empty)
    View empty;

    /**
     * True until the first successful response; it selects the first-page path in the callback and
     * is set again by updata to force that path.
     */
    boolean isFirstLoad = true;

    private static final int pageSize = 20;
    /**
     * Next page to request; starts at 1 and is incremented after each successful page that is not
     * the last.
     */
    int pageNum = 1;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private String userId;

    private PopupWindow rightPopWindow;

    private LayoutInflater inflater;

    private String clsOrGroupId = "";
    private String type = "0";
    @Bind(R.id.focus)
    TextView tvFocus;
    private Bundle bd;

    String headerTitleStr;
    private Context me;
    View view;

    /**
     * Backing list shared with the adapter; cleared by a refreshing response and on destroy.
     */
    ArrayList<PersonalPostInfo> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.activity_personal_post, null);
        ButterKnife.bind(this, root);
        // Guarded because onCreateView can run again while the fragment is still registered from
        // an earlier view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        initView();
        return root;
    }


    @Subscribe
    public void onEvent(PersonalPostUpdateEvent event) {
        doRefresh();
    }

    private void initView() {
        headerTitleStr = "个人动态";
        // Read from stored preferences; empty string when no user id was saved.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        adapter = new PersonalPostAdapter(getActivity());
        adapter.setUserId(userId);
        lmlvPost.setAdapter(adapter);
        adapter.setList(list);
        inflater = LayoutInflater.from(me);
        setListener();
        loadData(false);
    }

    private void setListener() {

        lmlvPost.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

        lmlvPost.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The swipe gesture is allowed only when the list is scrolled fully to the top:
                // first item visible and its top not above the list edge. An empty list counts as
                // being at the top.
                int listTop = lmlvPost == null || lmlvPost.getChildCount() == 0 ? 0
                        : lmlvPost.getChildAt(0).getTop();
                swipeContainer.setEnabled(firstVisibleItem == 0 && listTop >= 0);
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FocusActivity.class);
            }
        });
    }

    // 加载数据
    private void loadData(final boolean isUpdate) {
        // 构造参数
        HashMap<String, String> param = new HashMap<>();
        // "length" carries the page size and "start" carries the page number itself (1, 2, 3 ...).
        param.put("length", String.valueOf(pageSize));
        param.put("start", String.valueOf(pageNum));
        // 访问网络请求
        final Call<BaseModel<DataModel<PersonalPostInfo>>> call = RetrofitClient.getApiInterface(me).loadPersonalPost(userId, param);
        call.enqueue(new BaseCallback<BaseModel<DataModel<PersonalPostInfo>>>(call, me, isFirstLoad, "") {

            @Override
            public void onFailureTip(Throwable t) {
                // On failure the empty view is attached only for the first load; load-more is
                // re-enabled so scrolling can retry.
                if (isFirstLoad) {
                    lmlvPost.setEmptyView(empty);
                }
                lmlvPost.setLoading(false);
                lmlvPost.disableLoad(false);
                stopRefresh();
            }

            @Override
            public void onSuccessful(BaseModel<DataModel<PersonalPostInfo>> content) {
                //解析数据
                //初始化数据源
                DataModel<PersonalPostInfo> model = content.getResult();
                // Ceiling division: a total of 45 gives (45 + 19) / 20 = 3 pages; a total of 0
                // gives 0, which disables load-more right away.
                int totalPage = (model.getTotal() + pageSize - 1) / pageSize;
                ArrayList<PersonalPostInfo> records = model.getRecords();
                // Count taken before the new page is added; a refresh forces it to 0.
                int itemCount = adapter.getItemCount();
                if (isUpdate) {
                    list.clear();
                    // A refreshing response discards old rows and restarts paging from page one.
                    itemCount = 0;
                    pageNum = 1;
                }

                if (isFirstLoad || isUpdate) { // 第一页
                    list.addAll(records);
                } else {
                    list.addAll(records);
                }

                adapter.setList(list);
                adapter.notifyDataSetChanged();
                // The empty view is attached when the list held nothing before this page, so the
                // ListView can show it if the page also brought no rows.
                if (itemCount == 0) {
                    lmlvPost.setEmptyView(empty);
                }
                // Only first and refreshing loads end the pull-to-refresh indicator and re-enable
                // load-more; a plain next-page load just stops its spinner.
                if (isFirstLoad || isUpdate) {
                    lmlvPost.setLoading(false);
                    lmlvPost.disableLoad(false);
                    stopRefresh();
                } else {
                    lmlvPost.setLoading(false);
                }

                // From here on, responses are treated as next pages until updata sets the flag
                // again.
                isFirstLoad = false;

                // With 3 pages, pageNum equals totalPage after page 3 and load-more is disabled;
                // after pages 1 and 2 it advances to the next page.
                if (pageNum >= totalPage) {
                    lmlvPost.disableLoad(true);
                } else {
                    pageNum++;
                }
            }

        });

    }


    // 下拉刷新
    private void doRefresh() {
        // Page one is set before the request so the refresh asks for the first page; the response
        // clears the old rows.
        startRefresh();
        pageNum = 1;
        loadData(true);
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted to the layout's message queue; the gesture stays disabled while loading until
            // stopRefresh re-enables it.
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    final void stopRefresh() {
        // Null-checked like startRefresh, so a call before the view is bound does nothing.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }


    /**
     * 显示右侧提示弹窗
     */
    public void showRightPopWindow(View rightView) {
        // Popup size comes from screen pixels: 2/5 of the width and 1/3 of the height, e.g.
        // 1080×1920 gives 432×640.
        final DisplayMetrics dm = MeasureUtils.getScreenPix(getActivity());
        View view = inflater.inflate(R.layout.pop_personal_post, null);

        ImageView tagView = (ImageView) view.findViewById(R.id.tagView);
        RelativeLayout friends = (RelativeLayout) view.findViewById(R.id.friends);
        friends.setVisibility(View.GONE);
        RelativeLayout publishPost = (RelativeLayout) view.findViewById(R.id.publish_post);
        // Created once and reused; later calls skip this setup and only show and update it.
        if(rightPopWindow==null) {
            rightPopWindow = new PopupWindow(view, dm.widthPixels * 2 / 5,
                    dm.heightPixels * 1 / 3, true);
            rightPopWindow.setFocusable(true);
            rightPopWindow.setOutsideTouchable(true);
            // A background drawable is set so touches outside the popup can dismiss it.
            rightPopWindow.setBackgroundDrawable(new BitmapDrawable());
            rightPopWindow.setAnimationStyle(R.anim.popup_anim_in);
            rightPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            rightPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }if(rightPopWindow!=null && !rightPopWindow.isShowing()) {
            int height = tagView.getMeasuredHeight();
            // Anchored below the given view, shifted right by nearly the screen width and raised
            // by the marker's measured height; the window behind is dimmed to half opacity while
            // shown.
            rightPopWindow.showAsDropDown(rightView,dm.widthPixels -5,-height);
            BackgroundAlphaUtils. setAlpha(getActivity(), 0.5f);
        }
        rightPopWindow.update();

        // Restores full opacity whenever the popup closes.
        rightPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlphaUtils. setAlpha(getActivity(), 1f);
            }
        });
        publishPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPopWindow.dismiss();
                skipPublishActivity("", "");
            }
        });

        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPopWindow.dismiss();
                startActivity(FocusFriendsActivity.class);
            }
        });
    }

    /**
     * Reuses one Bundle across calls, overwriting both keys each time; the publish menu passes
     * empty strings for both.
     */
    private void skipPublishActivity(String type, String id) {
        if (bd == null) {
            bd = new Bundle();
        }
        bd.putString("type", type);
        bd.putString("clsOrGroupId", id);
        startActivity(getActivity(), PublisPersonalDynamicActivity.class, bd);
    }

    /**
     * Forces a first-page reload: resets paging, sets the first-load flag so the callback takes
     * the first-page path, and re-enables load-more; the list is cleared when the response
     * arrives. The filter type is set to "0".
     */
    private void updata(String id, String type) {
        pageNum = 1;
        clsOrGroupId = id;
        this.type = "0";
        isFirstLoad = true;
        lmlvPost.setCanLoadMore(true);
        loadData(true);
    }

    @Subscribe
    public void onEvent(PersonalDynamicEvent event) {
        // Reloads only when the event asks for it, passing the current filter values.
        if (event.isNeedUpdate()) {
            updata(clsOrGroupId, type);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared list so the adapter holds no stale rows after destruction.
        if (list != null && list.size() > 0) {
            list.clear();
        }

    }



    @Subscribe
    public void onEvent(PersonalCommentEvent event) {
        // A non-negative position picks the post in the list; its comment total is raised by one
        // and the list redrawn, e.g. 4 becomes 5. A position of -1 updates nothing.
        if (event.getPosition() > -1) {
            PersonalPostInfo item = list.get(event.getPosition());
            int plTotal = item.getPlTotal();
            item.setPlTotal(++plTotal);
            adapter.notifyDataSetChanged();
        }

    }


}
