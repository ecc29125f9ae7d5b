/*
 * Shows a pull-to-refresh, load-more list of personal posts for the user id kept in the app
 * preferences, plus a header popup menu that opens the publish and friends screens. onCreate
 * registers the activity on the default EventBus before wiring the views, and onDestroy
 * unregisters it. Swipe refresh, load-more, PersonalPostUpdateEvent and PublisDynamicEvent all
 * lead to loadData. The swipe and update paths reset pageNum and re-enable load-more before they
 * call it. The adapter is handed the same list instance this activity holds.
 */
package wksc.com.train.teachers.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.PersonalPostAdapter;
import wksc.com.train.teachers.event.PersonalPostUpdateEvent;
import wksc.com.train.teachers.event.PublisDynamicEvent;
import wksc.com.train.teachers.modul.PersonalPostInfo;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.pagerlist.LoadMoreListView;

public class PersonalPostActivity extends BaseActivity {
    private static final int pageSize = 20;
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.lmlv_post)
    LoadMoreListView lmlvPost;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private PersonalPostAdapter adapter;
    private LayoutInflater inflater;


    private String userId;


    String headerTitleStr;
    View view;

    private boolean isFirstLoad = true;
    /**
     * Paging starts at 1, and doRefresh and updata both set it back to 1.
     */
    private int pageNum = 1;

    private String clsOrGroupId = "";
    private String type = "0";
    private Bundle bd;
    private PopupWindow rightPopWindow;
    /**
     * The adapter receives this same instance through setList in initView.
     */
    private ArrayList<PersonalPostInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_post);
        // Registration lets both onEvent handlers receive posts, and it must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // SYSTEM_UI_FLAG_VISIBLE clears any system UI flags set earlier, so the status and
        // navigation bars stay shown.
        int option = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(option);
        initView();
    }

    /**
     * EventBus finds this handler by its annotation and parameter type, and it reloads with the
     * update flag set to true.
     */
    @Subscribe
    public void onEvent(PersonalPostUpdateEvent event) {
        loadData(true);
    }

    private void initView() {
        headerTitleStr = "个人动态";
        headerTitle.setTitle(headerTitleStr);
        headerTitle.setRightImageResource(R.drawable.ic_more);
        headerTitle.setRightText("更多");
        headerTitle.setRightImageClickListener(rightListener);

        // The id comes from the "userid" preference, with an empty string when it is absent, and
        // the adapter receives it before the list is bound.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");

        adapter = new PersonalPostAdapter(me);
        adapter.setUserId(userId);
        lmlvPost.setAdapter(adapter);
        adapter.setList(list);
        inflater = LayoutInflater.from(me);
        setListener();
        // The first load passes false, the same flag that the load-more callback uses.
        loadData(false);
    }

    /**
     * The field initializer runs when the activity is constructed, so the listener already exists
     * when initView hands it to the header.
     */
    private View.OnClickListener rightListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showRightPopWindow();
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
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is only enabled while the list is scrolled to its top
                int topRowVerticalPosition = (lmlvPost == null || lmlvPost
                        .getChildCount() == 0) ? 0 : lmlvPost.getChildAt(0).getTop();
                // Swipe stays enabled only when row 0 is first and not scrolled under the top
                // edge. For example, a first child with top -12 disables it, and a top of 0
                // enables it.
                swipeContainer.setEnabled((firstVisibleItem == 0)
                        && (topRowVerticalPosition >= 0));
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData(boolean isUpdata) {


    }


    /**
     * Both runnables are queued on the same view in order, so the spinner is turned on first.
     * Then, after loadData has returned, the stop runnable turns it off on a later pass.
     */
    private void doRefresh() {
        startRefresh();
        pageNum = 1;
        // Load-more is re-enabled because paging restarts from page 1.
        lmlvPost.setCanLoadMore(true);
        loadData(true);
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
            }
        });
    }

    private void startRefresh() {
        if (swipeContainer != null) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    // Disabling during refresh blocks a second pull until stopRefresh re-enables
                    // the layout.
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

    private void showRightPopWindow() {
        DisplayMetrics dm = MeasureUtils.getScreenPix(this);
        final View view = inflater.inflate(R.layout.pop_personal_post, null);
        final ImageView tagView = (ImageView) view
                .findViewById(R.id.tagView);
        RelativeLayout friends = (RelativeLayout) view.findViewById(R.id.friends);
        RelativeLayout publishPost = (RelativeLayout) view
                .findViewById(R.id.publish_post);

        if (rightPopWindow == null) {
            // The window is created only once and then reused. It takes 2/5 of the screen width
            // and 1/3 of its height, so a 1080x1920 screen gives 432x640.
            rightPopWindow = new PopupWindow(
                    view,
                    dm.widthPixels * 2 / 5,
                    dm.heightPixels * 1 / 3, true);
            rightPopWindow.setFocusable(true);
            rightPopWindow.setOutsideTouchable(true);
            // A non-null background drawable lets the outside touch dismiss the popup.
            rightPopWindow.setBackgroundDrawable(new BitmapDrawable());
            rightPopWindow.setAnimationStyle(R.anim.popup_anim_in);

            rightPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            rightPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }

        // The popup is only shown if it isn't already visible. It sits below the header at an x
        // offset of screen width minus 5, raised by tagView's measured height, and the activity is
        // dimmed to 0.5 alpha.
        if (rightPopWindow != null && !rightPopWindow.isShowing()) {
            int height = tagView.getMeasuredHeight();
            rightPopWindow.showAsDropDown(headerTitle, dm.widthPixels - 5, -height);
            BackgroundAlphaUtils.setAlpha(me, 0.5f);

        }
        rightPopWindow.update();
        // Dismissing the popup, however it happens, restores the activity alpha to 1.0.
        rightPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlphaUtils.setAlpha(me, 1.0f);
            }
        });
        publishPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The publish entry passes empty strings for both type and id.
                skipPublishActivity("", "");
            }


        });

        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightPopWindow.dismiss();
                startActivity(FocusFriendsActivity.class);
            }
        });
    }

    /**
     * The Bundle is created lazily and reused, and both keys are overwritten on every call.
     */
    private void skipPublishActivity(String type, String id) {
        if (bd == null) {
            bd = new Bundle();
        }
        bd.putString("type", type);
        bd.putString("clsOrGroupId", id);
        startActivity(PublisPersonalDynamicActivity.class, bd);
    }

    /**
     * The id is stored and the first-load flag is reset along with paging. The type field is set
     * to "0" whatever argument is passed.
     */
    private void updata(String clsOrGroupId, String type) {

        pageNum = 1;
        this.clsOrGroupId = clsOrGroupId;
        this.type = "0";
        isFirstLoad = true;
        lmlvPost.setCanLoadMore(true);
        loadData(true);
    }


    @Subscribe
    public void onEvent(PublisDynamicEvent event) {

        // The list is reloaded only when the event asks for an update, and it reuses the stored id
        // and type.
        if (event.isNeedUpdate()) {
            updata(clsOrGroupId, type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
