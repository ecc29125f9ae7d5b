/*
 * Plays one network video through a bound MediaPlayerService and shows comment and
 * online-interaction tabs under it. onCreate binds the service, binds views, registers for
 * EventBus and reads the launch extras, then asks the server for the video's comments. Once that
 * request finishes, successful or not, the tab pager is built. When the service connects, its
 * binder is loaded with the video URL, started and attached to the IjkVideoView. A prepared
 * callback then hands the player to the shared VideoIMediaControner. The lifecycle methods pause
 * the binder and controller, then release and unbind them.
 */
package wksc.com.train.teachers.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.OnLineUserChangeEvent;
import wksc.com.train.teachers.fragment.NetCommentsFragment;
import wksc.com.train.teachers.fragment.NetOnlineFragment;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.VideoCommentInfo;
import wksc.com.train.teachers.monitor.IjkVideoView;
import wksc.com.train.teachers.monitor.MediaPlayerService;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.MediaUtils;
import wksc.com.train.teachers.utils.VideoIMediaControner;
import wksc.com.train.teachers.widget.NoScrollViewPager;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class NetVideoPlayerActivity extends BaseActivity {

    @Bind(R.id.title_bar) TitleHeaderBar titleBar;
    @Bind(R.id.tab_cursor) TabLayout tabCursor;
    @Bind(R.id.viewpager) NoScrollViewPager viewpager;
    @Bind(R.id.layout_below) View layoutBelow;
    @Bind(R.id.view_frame) RelativeLayout view_frame;

    private View rootView;

    /**
     * Pages for the pager; getItem and getCount read this list, so it must be filled before an
     * adapter is set.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles read by position in getPageTitle, so entry i labels the fragment at index i.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();

    private IjkVideoView mVideoView;
    private String videoId;
    private String videoUrl; //视频路径
    private String activityId;
    private ArrayList<VideoCommentInfo> commentList = new ArrayList<>();
    private Intent sysIntent;

    /**
     * Launch mode from the "flag" extra; only the value 2 adds the online tab, its title and
     * online-count updates.
     */
    int flag = 0;

    private VideoIMediaControner videoMediaControner;
    private PowerManager.WakeLock wakeLock;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        setContentView(R.layout.activity_net_video_player);
        // Created before bindService so that it exists when the connection callback passes it to
        // mVideoView.
        videoMediaControner = new VideoIMediaControner(me);

        sysIntent = new Intent(this, MediaPlayerService.class);
        // onServiceConnected is delivered on the main thread after onCreate returns, so videoUrl
        // is already read by initView when the binder receives it.
        bindService(sysIntent, connection, Context.BIND_AUTO_CREATE);

        rootView =((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
        // Must come before initView, which uses titleBar through these bindings.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initIjkPlayer();
    }

    private void initIjkPlayer() {
        // On each layout pass, compares the window's root height with the content view's height
        // and changes the system UI flags to match.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        int heightDiff =
                                rootView.getRootView().getHeight() - rootView.getHeight();

                        // A gap over 100 pixels shows the system bars with SYSTEM_UI_FLAG_VISIBLE;
                        // a smaller one hides the navigation bar.
                        if (heightDiff > 100) {
                            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        } else {
                            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        }
                    }
                });

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        // Keeps the screen bright while the video plays; onResume acquires it again if it was
        // released.
        wakeLock.acquire();
    }

    private void initView() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without extras, videoId and videoUrl stay null and flag stays 0, so only the comments
        // tab is set up.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            videoId = bd.getString("videoId");
            videoUrl = bd.getString("videoUrl");
            activityId = bd.getString("actionId");
            String actionName = bd.getString("actionName");
            flag = bd.getInt("flag", 0);
            titleBar.setTitle(actionName);
        }
        mTitleList.add( "评论");
        if(flag == 2){
            mTitleList.add("在线互动 0");
        }
        // Pager setup waits for this request's callback, because the comments fragment needs the
        // loaded list.
        getCommentData();
    }

    private void getCommentData() {
        Call<BaseListDataModel<VideoCommentInfo>> call =
                RetrofitClient.getApiInterface(this).getVideoComment(videoId);
        call.enqueue(new ResponseCallBack<BaseListDataModel<VideoCommentInfo>> (call, this, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<VideoCommentInfo>> response) {
                // The count title is added only when the response holds at least one comment; with
                // none, commentList stays empty.
                if (response != null && response.body() != null && response.body().data != null && response.body().data.size() > 0) {
                    mTitleList.add("评论" + response.body().data.size());
                    commentList.addAll(response.body().data);
                }
                // Called on success and on failure alike, so the pager is always built, at worst
                // with an empty comment list.
                setFragment();
            }

            @Override
            public void onField() {
                setFragment();
            }
        });
    }

    private void setFragment() {
        NetCommentsFragment classIntroduceFragment =
        NetCommentsFragment.newInstance(videoId, commentList);
        fragmentList.add(classIntroduceFragment);
        NetOnlineFragment netOnlineFragment = NetOnlineFragment.newInstance(videoId);
        // The online fragment is created every time but added only for flag 2, so the tab count is
        // 1 or 2.
        if(flag == 2) {
            fragmentList.add(netOnlineFragment);
        }
        NetFragmentAdapter adapter =
                new NetFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Disables swipe paging; users switch tabs only through tabCursor, which
        // setupWithViewPager links to the pager.
        viewpager.setNoScroll(true);
        tabCursor.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    /**
     * Relabels tab index 1, the online tab, with the user count from OnLineUserChangeEvent.
     */
    @Subscribe
    public void onEvent(OnLineUserChangeEvent event) {
        if(flag == 2) {
            SpannableStringBuilder builder =
                    new SpannableStringBuilder("在线人数" + event.number);
            // The first 4 characters, the fixed label, get 20 pixels and the number gets 16; for a
            // count of 37 the text has 6 characters, so the second span covers 4 to 6.
            builder.setSpan(new AbsoluteSizeSpan(20), 0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(16), 4, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TabLayout.Tab tab = tabCursor.getTabAt(1);
            tab.setText(builder);
        }
    }

    public class NetFragmentAdapter extends FragmentPagerAdapter {
        public NetFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            // A position past the list end throws, so getCount must match fragmentList.size().
            return fragmentList == null ? null : fragmentList.get(position);
        }

        @Override public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Binder is null until the service connects, so a pause that early only pauses the
        // controller.
        if (binder != null) binder.pause();
        if (videoMediaControner != null)  videoMediaControner.pause();
    }

    @Override protected void onResume() {
        super.onResume();
        MediaUtils.muteAudioFocus(this, false);
        if (wakeLock != null && !wakeLock.isHeld()) wakeLock.acquire();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the controller before the binder releases the player it was given in onPrepared.
        videoMediaControner.stop();
        videoMediaControner = null;
        // Releasing the player before unbindService keeps it from running after the connection
        // ends.
        if (binder != null) binder.release(true);
        unbindService(connection);
        EventBus.getDefault().unregister(this);
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
    }

    @Override public void onBackPressed() {
        // In full-screen mode the back key goes to the controller's full() and the activity stays
        // open.
        if (videoMediaControner.isFullScreen()) {
            videoMediaControner.full();
        } else {
            super.onBackPressed();
            // The lock is released right after leaving, before onDestroy runs; onDestroy checks
            // isHeld before releasing it again.
            if (wakeLock != null) wakeLock.release();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs once the player is ready; it gives the controller the player, view_frame as the surface
     * and titleBar as the view it hides, then init and enable it.
     */
    private IMediaPlayer.OnPreparedListener onPreparedListener =
            new IMediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(IMediaPlayer mp) {
            // The check matters because onDestroy sets the controller to null while player
            // callbacks may still arrive.
            if (videoMediaControner != null) {
                videoMediaControner.setMediaPlayer(mp);
                videoMediaControner.setSurfaceView(view_frame);
                videoMediaControner.setHideView(titleBar);
                videoMediaControner.init();
                videoMediaControner.setEnabled(true);
            }
        }
    };

    private IMediaPlayer.OnErrorListener onErrorListener =
            new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Returning false reports the error as unhandled, so the player goes on to its default
            // error handling.
            return false;
        }
    };

    private IMediaPlayer.OnCompletionListener onCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {
            if (videoMediaControner != null) {
                // At the end of playback the controller is stopped through the same call used in
                // onDestroy.
                videoMediaControner.stop();
            }
        }
    };

    /**
     * Set only in onServiceConnected; every lifecycle use checks for null first, except those
     * inside the connection callback.
     */
    MediaPlayerService.PlayerBinder binder;

    protected ServiceConnection connection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (MediaPlayerService.PlayerBinder) service;

            // The binder is set up in this order: init with the app context, set the path,
            // initVideo, add listeners, then start.
            binder.init(getApplicationContext());
            binder.setVideoPath(videoUrl);
            binder.initVideo();

            // Listeners are set before start so that the prepared callback that wires the
            // controller is not missed.
            binder.setOnPreparedListener(onPreparedListener);
            binder.setOnErrorListener(onErrorListener);
            binder.setOnCompletionListener(onCompletionListener);
            binder.start();

            binder = (MediaPlayerService.PlayerBinder) service;
            if (mVideoView == null) {
                // Looked up only once, on the first connection, and reused on any later reconnect.
                mVideoView = (IjkVideoView) findViewById(R.id.Sur_Player);
            }

            mVideoView.setBinder(binder);

            mVideoView.setMediaController(videoMediaControner);
        }
    };

}
