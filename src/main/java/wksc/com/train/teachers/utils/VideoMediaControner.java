/*
 * Drives the on-screen controls for a MediaPlayer video: a play/pause button, elapsed and total
 * time labels, a seek bar counted in whole seconds, and a full-screen toggle, all looked up by id
 * from the activity's layout. The player and its container are supplied through setters, then init
 * reads the duration, sets up the seek bar and starts a one-second Timer. Each timer tick only
 * posts a message to the Handler, which refreshes the labels on the thread the Handler was created
 * on. The status field records play or pause and gates that refresh; stopTimer or stop must be
 * called to end the timer.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TouchableSeekbar;

public class VideoMediaControner {
    LinearLayout controller;
    ImageView start_play;
    TextView current;
    TouchableSeekbar seek;
    TextView total;
    ImageView full_screen;
    private Activity activity;
    private TimerTask timerTask;
    public final static int ISPLAY = 1;
    public final static int ISPAUSE = 2;
    public final static int ISSTOP = 3;
    public int status = ISPLAY;
    private static final int WHAT = 0;
    /**
     * Milliseconds; after a seek-bar drag ends, the controller is toggled this long later.
     */
    private static final int HIDDEN_TIME = 5000;
    private int duration = 0;
    private boolean isFullScreen = false;
    private Timer timer = null;
    /**
     * Converts dp to pixels for the portrait height: 260 dp at density 2.0 gives 520 px.
     */
    private final float densityRatio;
    /**
     * Optional view that full hides in landscape and shows again in portrait.
     */
    private View hideView;

    private MediaPlayer mediaPlayer;
    private RelativeLayout surfaceView;

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public View getHideView() {
        return hideView;
    }

    public void setHideView(View hideView) {
        this.hideView = hideView;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setSurfaceView(RelativeLayout surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * This toggles rather than hides, so if the controller is already hidden when it fires, it
     * becomes visible.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showOrHiddenController();
        }
    };

    /**
     * The activity's content view must already contain every id looked up here. The click
     * listeners ignore taps until setSurfaceView and setMediaPlayer have been called.
     */
    public VideoMediaControner(Activity activity) {
        controller = (LinearLayout) activity.findViewById(R.id.controller);
        start_play = (ImageView) activity.findViewById(R.id.start_play);
        current = (TextView) activity.findViewById(R.id.current);
        seek = (TouchableSeekbar) activity.findViewById(R.id.seek);
        total = (TextView) activity.findViewById(R.id.total);
        full_screen = (ImageView) activity.findViewById(R.id.full_screen);

        this.activity = activity;
        densityRatio = activity.getResources().getDisplayMetrics().density;
        full_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (surfaceView != null)
                    full();
            }
        });

        start_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null)
                    startPlay();
            }
        });
    }

    /**
     * Requires a prepared player set through setMediaPlayer. The player reports milliseconds, and
     * they are divided by 1000 so the seek bar works in whole seconds: 125500 ms gives a max of
     * 125 and a total of "02:05".
     */
    public void init() {
        duration = mediaPlayer.getDuration();
        current.setText(secToTime(mediaPlayer.getCurrentPosition() / 1000));
        total.setText(secToTime(duration / 1000));
        seek.setMax(duration / 1000);
        seek.setProgress(0);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is in seconds, so seeks land on whole-second positions.
                    mediaPlayer.seekTo(progress * 1000);
                    // 跳转后若暂停则改为播放键
                    if (status == ISPAUSE) {
                        start_play.setImageResource(R.drawable.ic_pause);
                        status = ISPLAY;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels a pending toggle while the user drags, so the controller does not change
                // mid-drag.
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.postDelayed(hideRunnable, HIDDEN_TIME);
            }
        });
        // 后台启动一个timer
        initTimer();
    }


    /**
     * Does nothing if a timer already exists, so repeated calls do not stack timers. The task runs
     * on the Timer's own thread, so it only sends a message and leaves view updates to the
     * handler.
     */
    public void initTimer() {
        if (timer == null) {
            timer = new Timer();
            Log.d("Timer", "init");
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.d("Timer", "timer");
                    handler.sendEmptyMessage(WHAT);
                }
            };
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Nulls both fields so initTimer can start a fresh timer later. Unlike stop, it leaves any
     * tick message already queued.
     */
    public void stopTimer(){
        if(timer!=null){
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
    /**
     * Created during construction, so it uses the looper of the thread that built this object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT:
                    if (mediaPlayer != null)
                        startChangeView();
                    break;
            }
        }
    };

    /**
     * Refreshes only while status is ISPLAY and the player is actually playing, so labels freeze
     * while paused.
     */
    public void startChangeView() {
        if (status == ISPLAY && mediaPlayer != null && mediaPlayer.isPlaying()) {
            Log.d("Timer", mediaPlayer.getCurrentPosition() / 1000 + "");
            current.setText(secToTime(mediaPlayer.getCurrentPosition() / 1000));
            seek.setProgress(mediaPlayer.getCurrentPosition() / 1000);
        }
    }

    /**
     * Keeps status and the button icon in step with the player.
     */
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            status = ISPLAY;
            start_play.setImageResource(R.drawable.ic_pause);
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            status = ISPAUSE;
            start_play.setImageResource(R.drawable.ic_start);
        }
    }

    /**
     * Tears down the timer and also removes queued tick messages, so a tick posted just before
     * cannot overwrite the reset. The player itself is not stopped here; only the UI returns to
     * zero.
     */
    public void stop() {
        handler.removeMessages(WHAT);
        if (timer != null) {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
                Log.d("Timer", "task_stop");
            }
            timer.cancel();
            timer = null;
            Log.d("Timer", "timer_stop");
        }
        start_play.setImageResource(R.drawable.ic_start);
        seek.setProgress(0);
        current.setText("00:00");
    }

    /**
     * Under an hour gives mm:ss, e.g. 59 gives "00:59". From an hour up, 3725 gives minute 62,
     * hour 1, minute 2, second 3725-3600-120=5, so "01:02:05". Zero or negative input gives
     * "00:00".
     */
    public static String secToTime(int time) {
        String timeStr;
        int hour;
        int minute;
        int second;
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Caps the display at "99:59:59" for hours above 99.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; negative values and values of 10 or more are returned unchanged.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    public void showOrHiddenController() {
        // isShown is also false when an ancestor is hidden or the view is detached, and in that
        // case this branch makes the view VISIBLE.
        if (controller.isShown()) {
            controller.setVisibility(View.GONE);
        } else {
            controller.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Branches on the requested orientation, not the current one. If neither landscape nor
     * portrait was requested, neither branch runs and only the layout params are reapplied.
     */
    public void full() {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //切换竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            full_screen.setImageResource(R.drawable.ic_fullscreen);
            surfaceView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.getLayoutParams().height = (int) (260 * densityRatio);
            if (hideView != null) {
                hideView.setVisibility(View.VISIBLE);
            }
            isFullScreen = false;
        } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //切换横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            full_screen.setImageResource(R.drawable.ic_defultscreen);
            surfaceView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (hideView != null) {
                hideView.setVisibility(View.GONE);
            }
            isFullScreen = true;
        }
        // The width and height were changed on the existing params object, so setting them again
        // makes the container lay out with the new size.
        surfaceView.setLayoutParams(surfaceView.getLayoutParams());
    }

    /**
     * mediaPlayer must be non-null here; the button's click listener checks this before calling.
     */
    public void startPlay() {
        if (mediaPlayer.isPlaying() == true) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Only touch on the seek bar changes; the play and full-screen buttons stay active.
     */
    public void setEnabled(boolean enabled) {
        if (enabled == false) {
            seek.setTouchable(false);
        } else {
            seek.setTouchable(true);
        }
    }

}
