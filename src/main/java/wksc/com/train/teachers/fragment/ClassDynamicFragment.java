/*
 * Shows a paged feed of class posts for the logged-in teacher, filtered by a class or group the
 * user picks from a dropdown popup. initView reads the user id, binds an adapter to the shared
 * list, registers on EventBus, then starts the group-list request and the first page request.
 * loadData sends the paging values and the optional class id; on success it either replaces the
 * list (refresh) or appends to it (load more), and tells the list whether a full page came back.
 * Pull-to-refresh, picking a filter and publish events all reset paging and reload from the start.
 * EventBus events change read and comment counters on list entries in place, by position.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.PublisDynamicActivity;
import wksc.com.train.teachers.adapter.ClassPostAdapter;
import wksc.com.train.teachers.adapter.ClassPostGroupAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.CommentEvent;
import wksc.com.train.teachers.event.MarkReadEvent;
import wksc.com.train.teachers.event.PublisDynamicEvent;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClassGroupItemValue;
import wksc.com.train.teachers.modul.ClassPost;
import wksc.com.train.teachers.modul.ClassPostInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.widget.pagerlist.LoadMoreListView;

public class ClassDynamicFragment extends BaseFragment {
    /**
     * Sent as "length". A response with at least this many posts means another page may exist.
     */
    private static final int pageSize = 20;
    ClassPostAdapter adapter;
    /**
     * Passed to ResponseCallBack on each post request. It is cleared after the first non-empty
     * refresh and set again by updata when the filter changes.
     */
    boolean isFirstLoad = true;
    /**
     * Sent as "start" and counted in pages. A successful refresh sets it to 1 and each successful
     * load-more adds one, so the next load-more after a refresh sends start=1, then 2.
     */
    int pageNum = 0;
    /**
     * Empty means no classId parameter is sent, so the feed covers all classes.
     */
    private String clsOrGroupId = "";
    /**
     * Forwarded to the publish screen. Nothing in this class changes it.
     */
    private String type = "0";
    /**
     * The popup adapter holds this same instance. It is refilled in place by loadClassData, and
     * each item's checkState marks the current selection.
     */
    private ArrayList<ClassGroupItemValue> groupList = new ArrayList<>();
    /**
     * Shared by reference with the post adapter. Event handlers index into it by adapter position.
     */
    ArrayList<ClassPostInfo> list = new ArrayList<>();
    ClassPostGroupAdapter popAdapter;
    // 全部班级
    boolean isAllSelect = true;
    String headerTitleStr = "全部动态";
    View view;
    View layout_all = null;
    ListView elv_group = null;
    ImageView iv_all;
    TextView tv_all;
    private PopupWindow popWindow;
    private PopupWindow rightPopWindow;
    /**
     * Context captured in onCreate and used for every API call and callback.
     */
    private Context me;
    private RadioButton titleBar;
    private Bundle bd;
    private LayoutInflater inflater;
    @Bind(R.id.lmlv_post)
    LoadMoreListView lmlvPost;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this.getContext();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_class_post,
                null);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        // Falls back to an empty string when no user id is stored. The same value goes to the
        // adapter and to both requests.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid","");
        adapter = new ClassPostAdapter(getActivity());
        adapter.setUserId(userId);
        lmlvPost.setAdapter(adapter);
        // The adapter gets the same list instance, so later changes to list only need setList or
        // notifyDataSetChanged to show.
        adapter.setList(list);
        inflater = LayoutInflater.from(getContext());

        // Guarded so a recreated view does not register twice. Unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setListener();
        // Both requests are asynchronous and can finish in either order. The popup shows whatever
        // groupList holds when it opens.
        loadClassData();
        loadData(true);
    }

    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPopWindow();
        }
    };
    private View.OnClickListener rightListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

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
                // Top of the first visible child, or 0 when the list has no children yet.
                final int currentTop = (lmlvPost == null || lmlvPost.getChildCount() == 0) ? 0 : lmlvPost
                        .getChildAt(0).getTop();
                // Swipe-to-refresh is only enabled when the list is scrolled fully to the top.
                // Without this, pulling down mid-list would start a refresh instead of scrolling
                // up.
                swipeContainer.setEnabled((firstVisibleItem == 0)
                        && currentTop >= 0);
            }
        });
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
    }

    private void loadData(final boolean isUpdate) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The class filter is only added when one is selected.
        if (!StringUtils.isBlank(clsOrGroupId)) {
            param.put("classId", clsOrGroupId);
        }
        param.put("start", String.valueOf(pageNum));
        param.put("length", String.valueOf(pageSize));
        Call<BaseModel<ClassPost>> call = RetrofitClient.getApiInterface(me).loadClassPostList(userId,"teacher",param);
        call.enqueue(new ResponseCallBack<BaseModel<ClassPost>>(call, this.me,
                isFirstLoad, "") {
            @Override
            public void onSuccess(Response<BaseModel<ClassPost>> response) {
                // Both success and failure end the refresh spinner, so it never stays stuck after
                // a response.
                stopRefresh();
                ClassPost data = response.body().data;
                // Only a non-empty page changes the paging state.
                if (data != null && data.list != null && data.list.size() > 0) {
                    if (isUpdate) {
                        pageNum = 1;
                        isFirstLoad = false;
                        list.clear();
                    } else {
                        pageNum++;
                    }
                    list.addAll(data.list);
                    adapter.setList(list);
                    // A full page keeps load-more on. For example, 20 posts means more may follow,
                    // while 13 ends paging.
                    lmlvPost.updateData(data.list.size() >= pageSize);
                } else {
                    // On an empty refresh the old posts are cleared so a new filter shows no stale
                    // entries. On an empty load-more the current list is kept and paging simply
                    // stops.
                    if (isUpdate) {
                        list.clear();
                        adapter.setList(list);
                    }
                    lmlvPost.setCanLoadMore(false);
                }
                // The empty view is attached only after the first response, so it does not flash
                // before data arrives.
                lmlvPost.setEmptyView(empty);
            }

            @Override
            public void onField() {
                stopRefresh();
            }

        });
    }

    private void loadClassData() {
        Call<BaseListDataModel<ClassGroupItemValue>> call = RetrofitClient.getApiInterface(me).loadClassGroupList(userId);
        call.enqueue(new ResponseCallBack<BaseListDataModel<ClassGroupItemValue>>(call, me,
                true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<ClassGroupItemValue>> response) {
                // If the response or its data is missing, groupList keeps its previous contents.
                if (response != null
                        && response.body() != null
                        && response.body().data != null) {
                    // Cleared and refilled in place rather than replaced, so the popup adapter's
                    // reference stays valid.
                    groupList.clear();
                    groupList.addAll(response.body().data);
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * 下拉刷新
     */
    private void doRefresh() {
        startRefresh();
        // Reset so the request sends start=0. A successful refresh then moves it to 1.
        pageNum = 0;
        loadData(true);
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted to the view's queue so the spinner state is set on the next UI pass. Swipe is
            // disabled until stopRefresh turns it back on.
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

        // Checked because this runs from network callbacks that only touch the field if it is set.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }


    /**
     * Opens a menu anchored to rightView, with the screen behind it dimmed to half alpha until it
     * is dismissed. The popup is sized from the screen, for example 648 by 640 pixels on a 1080 by
     * 1920 screen (three fifths of the width, one third of the height).
     */
    public void showRightPopWindow(View rightView) {
        DisplayMetrics dm = MeasureUtils.getScreenPix(this.getActivity());
        View view = this.inflater.inflate(R.layout.pop_classdynamic_right, null);
        ImageView tagView = (ImageView) view.findViewById(R.id.tagView);
        RelativeLayout friends = (RelativeLayout) view.findViewById(R.id.friends);
        RelativeLayout publishPost = (RelativeLayout) view.findViewById(R.id.publish_post);
        if (rightPopWindow == null) {
            rightPopWindow = new PopupWindow(view, dm.widthPixels * 3 / 5,
                    dm.heightPixels * 1 / 3, true);
            rightPopWindow.setFocusable(true);
            rightPopWindow.setOutsideTouchable(true);
            // 下面是两个必须的参数。这样必须设置背景才能有效
            rightPopWindow.setBackgroundDrawable(new BitmapDrawable());
            rightPopWindow.setAnimationStyle(R.anim.popup_anim_in);
            rightPopWindow.setInputMethodMode(
                    PopupWindow.INPUT_METHOD_NEEDED);
            rightPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (rightPopWindow != null && !rightPopWindow.isShowing()) {
            // The negative y offset lifts the popup by the tag image's measured height.
            int height = tagView.getMeasuredHeight();
            rightPopWindow.showAsDropDown(rightView, dm.widthPixels - 5, -height);
            BackgroundAlphaUtils.setAlpha(this.getActivity(), 0.5f);
        }
        rightPopWindow.update();
        rightPopWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BackgroundAlphaUtils.setAlpha(ClassDynamicFragment.this.getActivity(), 1f);
                    }
                });
        // The friends entry closes this menu and opens the class filter popup.
        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPopWindow.dismiss();
                showPopWindow();
            }
        });
        publishPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPopWindow.dismiss();
                skipPublishActivity();
            }
        });
    }
    public void skipPublishActivity(){
        // One Bundle is created lazily and reused for every launch, with "type" overwritten each
        // time.
        if (bd==null) {
            bd = new Bundle();
        }
        bd.putString("type",type);
        startActivity(getActivity(), PublisDynamicActivity.class, bd);
    }
    /**
     * The popup and its child views are built once and kept in fields, and later calls reuse them.
     * titleBar must have been set through setTitleBar first, because it is used here without a
     * null check.
     */
    public void showPopWindow() {
        DisplayMetrics dm = MeasureUtils.getScreenPix(this.getActivity());
        titleBar.setText(headerTitleStr);
        if (popWindow == null) {
            view = this.inflater.inflate(R.layout.pop_class_post_list, null);
            // Full screen width and one third of the screen height, dropped below the title bar.
            popWindow = new PopupWindow(view, dm.widthPixels, dm.heightPixels * 1 / 3, true);

            layout_all = view.findViewById(R.id.layout_all);
            elv_group = (ListView) view.findViewById(R.id.elv_group);
            iv_all = (ImageView) view.findViewById(R.id.iv_all);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
            popAdapter = new ClassPostGroupAdapter(getActivity(), false);
            popAdapter.setList(groupList);
            elv_group.setAdapter(popAdapter);

            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            // 下面是两个必须的参数。这样必须设置背景才能有效
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setAnimationStyle(R.anim.popup_anim_in);
            popWindow.setInputMethodMode(
                    PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }
        // The "all" row highlight is refreshed on every open to match the current selection.
        setAllState(isAllSelect);
        if (popWindow != null && !popWindow.isShowing()) {
            popWindow.showAsDropDown(titleBar, 0, 0);

            // Refreshes the rows so groups loaded or checked since the last open are shown.
            popAdapter.notifyDataSetChanged();
            BackgroundAlphaUtils.setAlpha(this.getActivity(), 0.5f);
        }
        popWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BackgroundAlphaUtils.setAlpha(ClassDynamicFragment.this.getActivity(), 1f);
                    }
                });

        // Listeners are attached again on each call, replacing the earlier ones on the same views.
        layout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing "all" resets the title, reloads with an empty class id and unchecks
                // every group.
                isAllSelect = true;
                headerTitleStr = "全部动态";
                titleBar.setText(headerTitleStr);
                updata("");
                for (int i = 0; i < groupList.size(); i++) {
                    groupList.get(i).checkState = false;
                }
                popAdapter.notifyDataSetChanged();
                popWindow.dismiss();
            }
        });
        elv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked group is matched by id. Example: with groups A, B and C, clicking B
                // checks B, unchecks A and C, and reloads with B's id. updata runs once per
                // matching id.
                isAllSelect = false;
                ClassGroupItemValue item = (ClassGroupItemValue) popAdapter.getItem(position);
                for (int i = 0; i < groupList.size(); i++) {
                    if (groupList.get(i).id.equals(item.id)) {
                        groupList.get(i).checkState = true;
                        updata(item.id);
                        headerTitleStr = item.getName();
                        titleBar.setText(headerTitleStr);
                    } else {
                        groupList.get(i).checkState = false;
                    }
                }
                popAdapter.notifyDataSetChanged();
                popWindow.dismiss();


            }
        });
    }

    /**
     * Resets paging for a new filter: start goes back to 0, load-more is re-enabled, the
     * first-load flag is set again, and the list is replaced when the response arrives.
     */
    private void updata(String id) {
        pageNum = 0;
        this.clsOrGroupId = id;
        isFirstLoad = true;
        lmlvPost.setCanLoadMore(true);
        loadData(true);
    }

    private void setAllState(boolean isState) {
        if (isState) {
            iv_all.setVisibility(View.VISIBLE);
            tv_all.setTextColor(getResources().getColor(R.color.colorPrimary));

        } else {
            iv_all.setVisibility(View.INVISIBLE);
            tv_all.setTextColor(getResources().getColor(R.color.show_theme));
        }
    }

    @Subscribe
    public void onEvent(PublisDynamicEvent event) {
        // After a publish, the current filter is reloaded from the first page.
        if (event.isNeedUpdate()) {
            updata(clsOrGroupId);
        }
    }

    /**
     * 标记为已读
     */
    @Subscribe
    public void onEvent(MarkReadEvent event) {

        // A position of -1 means no entry. Any other position must be inside list, otherwise get
        // throws.
        if (event.getPosition() > -1) {
            ClassPostInfo bean = list.get(event.getPosition());
            bean.currentReadStatus = "1";
            // unReadTotal must parse as an int, or valueOf throws. For example, "3" becomes "2",
            // and a blank markReadTotal becomes "1" while "4" becomes "5".
            int unReadTotal = Integer.valueOf(bean.unReadTotal);
            bean.unReadTotal = String.valueOf(unReadTotal - 1);
            bean.markReadTotal = StringUtils.isBlank(bean.markReadTotal)
                    ? "1" : String.valueOf(Integer.valueOf(bean.markReadTotal) + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 评论后评论数加一
     */
    @Subscribe
    public void onEvent(CommentEvent event) {

        if (event.getPosition() > -1) {
            ClassPostInfo bean = list.get(event.getPosition());
            // Although the local is named unReadTotal, it holds the comment count. It must parse
            // as an int, and "7" becomes "8".
            int unReadTotal = Integer.valueOf(bean.commentTotal);
            unReadTotal = unReadTotal + 1;
            bean.commentTotal = unReadTotal + "";
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching this fragment.
        EventBus.getDefault().unregister(this);
        if (list != null && list.size() > 0) {
            list.clear();
        }
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }
    /**
     * The host supplies the radio button that serves both as the title text and as the anchor for
     * the filter popup.
     */
    public void setTitleBar(RadioButton titleBar) {
        this.titleBar = titleBar;
    }

}
