/*
 * Plays one training video in a SurfaceView from the URL passed in the launching Intent, and
 * reports viewing progress to the training backend. Setup runs in a fixed order: onCreate creates
 * the MediaPlayer, initView reads the extras, builds the VideoMediaControner and schedules init
 * one second later, and init registers the player listeners before preparing asynchronously. The
 * shared trainContentVedio drives the flow: its videoType and statuses decide whether seeking is
 * allowed, whether the saved position is restored and which server calls fire. Whenever the class
 * is not already passed, leaving the screen posts a CheckWatchTime event with the current position
 * in seconds, and finishing the video posts a completion request.
 */
package wksc.com.train.teachers.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseEditActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.CheckWatchTime;
import wksc.com.train.teachers.fragment.TrainVideoCommentsFragment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.LearnTrack;
import wksc.com.train.teachers.modul.TimeModel;
import wksc.com.train.teachers.modul.TrainContent;
import wksc.com.train.teachers.modul.TrainContentVedio;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.MediaUtils;
import wksc.com.train.teachers.utils.VideoMediaControner;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;

/**
 * Description: 视频播放
 */
public class VideoPlayerActivity extends BaseEditActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleBar;
    @Bind(R.id.frame)
    FrameLayout frameLayout;
    @Bind(R.id.play)
    RelativeLayout play;
    @Bind(R.id.layout_below)
    View layoutBelow;
    @Bind(R.id.view_frame)
    RelativeLayout view_frame;
    @Bind(R.id.rl1)
    RelativeLayout rl1;
    @Bind(R.id.surface)
    SurfaceView surface;
    @Bind(R.id.avi)
    AVLoadingIndicatorView avi;
    /**
     * Created in onCreate before the views are bound, released and set to null in onDestroy; the
     * Controller methods guard against that null state.
     */
    MediaPlayer mediaPlayer;

    private TrainContentVedio trainContentVedio;
    private String videoId;
    private String videoUrl;
    private String courceId;
    private int mSurfaceViewWidth;
    private int mSurfaceViewHeight;
    private VideoMediaControner videoMediaControner;
    /**
     * Seconds between "continue watching" prompts, read from the "toastSnap" extra; Bundle.getInt
     * yields 0 when the extra is absent.
     */
    private int timeLong;
    /**
     * Keeps the screen bright while the activity is visible; acquired in initView and onResume,
     * released in onPause and on back.
     */
    private PowerManager.WakeLock wakeLock;
    private int flag = 0;
    private Timer timer;
    private TimerTask timerTask;
    private String userId;

    private boolean isToast = true;
    /**
     * Starts at 1 and grows by one for each non-null completion response; commitData multiplies it
     * by the content's distance when there is no player.
     */
    private int showtimes = 1;
    private boolean playEnd = false;
    private int bufferPercentage = 0;

    /**
     * Configures the existing MediaPlayer for the given URL and starts asynchronous preparation;
     * all playback side effects then happen in the listeners registered here, so they must be set
     * before prepareAsync at the end. The I/O and state exceptions from setDataSource propagate to
     * the delayed caller in initView, which hides the spinner and shows a load-failure toast.
     */
    public void init(String path) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDataSource(path);
        mediaPlayer
                .setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    public void onVideoSizeChanged(MediaPlayer mp, int width,
                                                   int height) {
                        // A zero dimension means the size is not yet known, and dividing by it
                        // below would give infinite ratios, so the callback waits for a later
                        // report.
                        if (width == 0 || height == 0) {
                            Log.e("TAG",
                                    "invalid video width(" + width + ") or height("
                                            + height + ")");
                            return;
                        }
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        mSurfaceViewWidth = dm.widthPixels;
                        mSurfaceViewHeight = dm.heightPixels;

                        // Resizing only happens while the activity is requested to be landscape;
                        // in portrait the surface keeps its layout size.
                        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {// 表示横屏
                            return;
                        }
                        // Downscale branch: dividing by the larger ratio fits the video inside the
                        // screen. Example: 2560x1080 on a 1280x720 screen gives ratios 2.0 and
                        // 1.5, ratio 2.0, so the surface becomes 1280x540.
                        if (width > mSurfaceViewWidth || height > mSurfaceViewHeight) {
                            float wRatio = (float) width / mSurfaceViewWidth;
                            float hRatio = (float) height / mSurfaceViewHeight;
                            float ratio = Math.max(wRatio, hRatio);
                            int vWidth = (int) Math.ceil((float) width / ratio);
                            int vHeight = (int) Math.ceil((float) height / ratio);

                            // 保持和播放器一比例缩放显示，填充整个控件
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    vWidth, vHeight);
                            surface.setLayoutParams(lp);
                        } else if (width < mSurfaceViewWidth
                                && height < mSurfaceViewHeight) {
                            // Upscale branch, entered only when both sides are smaller: the larger
                            // ratio makes both sides reach at least the screen size. Example:
                            // 640x480 on 1280x720 gives ratios 2.0 and 1.5, ratio 2.0, so the
                            // surface becomes 1280x960 and overflows vertically. A video equal to
                            // the screen on one side matches neither branch and is left as is.
                            float wRatio = (float) mSurfaceViewWidth / width;
                            float hRatio = (float) mSurfaceViewHeight / height;
                            float ratio = Math.max(wRatio, hRatio);
                            int vWidth = (int) Math.ceil((float) width * ratio);
                            int vHeight = (int) Math.ceil((float) height * ratio);

                            // 保持和播放器一比例缩放显示，填充整个控件
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    vWidth, vHeight);
                            surface.setLayoutParams(lp);
                        }
                    }
                });
        // Every completed seek restarts playback, which is how seekTo(0) from the replay overlay
        // and the position restore in onPrepared resume the video.
        mediaPlayer
                .setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });

        // Runs once preparation finishes: records the length, hides the spinner, starts playback,
        // and for a class not yet passed, tells the server the course or activity began when its
        // status is "0".
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Duration is in milliseconds; commitData later reports it as the watch time.
                duration = mediaPlayer.getDuration();
                videoMediaControner.init();
                avi.hide();
                mediaPlayer.start();
                if(!TrainLearningClassesActivity.cureenSelectClassIsPass){
                    if(trainContentVedio.getCourseStatus().equals("0")){
                        beginCourse(trainContentVedio);
                    }
                    if(trainContentVedio.getActivityStatus().equals("0")){
                        beginActivity(trainContentVedio);
                    }
                }
                // Types "0" and "1" resume from the saved position, and only type "0" also reports
                // a status update. Example: an isWatchedSeconds of "125.5" seeks to 125500 ms; an
                // empty value seeks to 0.
                if (trainContentVedio.videoType.equals("0")) {
                    double isWatchedSeconds = 0;
                    if (!StringUtils.isEmpty(trainContentVedio.getIsWatchedSeconds()))
                        isWatchedSeconds = Double.valueOf(trainContentVedio.getIsWatchedSeconds());
                    mediaPlayer.seekTo((int) (isWatchedSeconds * 1000));
                    if (!TrainLearningClassesActivity.cureenSelectClassIsPass) {
                        updateVideoStatus(trainContentVedio);
                    }
                } else if (trainContentVedio.videoType.equals("1")) {
                    double isWatchedSeconds = 0;
                    if (!StringUtils.isEmpty(trainContentVedio.getIsWatchedSeconds()))
                        isWatchedSeconds = Double.valueOf(trainContentVedio.getIsWatchedSeconds());
                    mediaPlayer.seekTo((int) (isWatchedSeconds * 1000));
                }
            }
        });
        // On reaching the end, shows the replay overlay, stops the controller and unlocks its
        // controls, and tears down the prompt timer so no dialog fires after the video ends.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setVisibility(View.VISIBLE);
                // Completion is posted only while the class is unpassed and the video is not
                // already type "2", so a replay after a successful commit does not post again.
                if (!TrainLearningClassesActivity.cureenSelectClassIsPass && !trainContentVedio.videoType.equals("2"))
                commitData();

                 videoMediaControner.stop();
                 videoMediaControner.setEnabled(true);
                if (timer != null) {
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }
        });
        // Hides the spinner and shows a load-failure toast. Returning true marks the error as
        // handled, so MediaPlayer does not go on to call the completion listener.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                avi.hide();
                ToastUtil.showShortMessage(me, "视频加载失败");
                return true;
            }
        });
        // Asynchronous, so the caller returns at once and the onPrepared listener above does the
        // starting.
        mediaPlayer.prepareAsync();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The player must exist before initView, which hands it to the controller and schedules
        // init.
        mediaPlayer = new MediaPlayer();
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Reads the Intent extras, wires the title back button and replay overlay, takes the wake
     * lock, attaches the comments fragment and surface callback, builds the controller, and loads
     * the video after a one-second delay. trainContentVedio must be supplied in the extras, since
     * it is dereferenced here without a null check.
     */
    private void initView() {

        titleBar.setTitle("课程详情");
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                videoMediaControner.stop();
                // Status 3 is set on the controller before stopping whenever the player is
                // playing.
                if (mediaPlayer.isPlaying()) {
                    videoMediaControner.status = 3;
                    mediaPlayer.stop();
                }
                // The reported position is whole seconds, truncated: 93500 ms becomes "93".
                if(!TrainLearningClassesActivity.cureenSelectClassIsPass && !trainContentVedio.videoType.equals("2")) {
                    int postion = mediaPlayer.getCurrentPosition() / 1000;
                    EventBus.getDefault().post(new CheckWatchTime(trainContentVedio.getRecordId(),String.valueOf(postion)));
                }
                finish();
            }

        });

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            videoId = bd.getString("videoId");
            videoUrl = bd.getString("videoUrl");
            isToast = bd.getBoolean("isToast", true);
            courceId = bd.getString("courseId");
            timeLong = bd.getInt("toastSnap");
            trainContentVedio = bd.getParcelable("TrainContentVedio");
        }

        // Replay overlay: seeking to 0 triggers the seek-complete listener, which starts playback,
        // and the controller restarts its own timer.
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                play.setVisibility(View.GONE);
                try {
                    mediaPlayer.seekTo(0);
                    videoMediaControner.initTimer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        // Without reference counting, a single release undoes any number of acquire calls, so the
        // repeated acquire in onResume does not pile up.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        setFragment();
        surface.getHolder().setKeepScreenOn(true);
        surface.getHolder().addCallback(new SurfaceViewLis());

        videoMediaControner=new VideoMediaControner(this);
        videoMediaControner.setMediaPlayer(mediaPlayer);
        videoMediaControner.setSurfaceView(view_frame);
        videoMediaControner.setHideView(titleBar);
        // Controls are locked for types "0" and "1" and unlocked for every other type; commitData
        // unlocks them after a successful completion by switching the type to "2".
        if (!trainContentVedio.videoType.equals("0") && !trainContentVedio.videoType.equals("1")) {
            videoMediaControner.setEnabled(true);
        } else {
            videoMediaControner.setEnabled(false);
        }
        surface.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                videoMediaControner.showOrHiddenController();
            }

        });

        avi.show();
        // Loading is deferred one second on the main thread; any exception thrown by init is
        // caught here instead of crashing the activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    init(videoUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    avi.hide();
                    ToastUtil.showShortMessage(me, "视频加载失败");
                }
            }
        }, 1000);

    }

    /**
     * Schedules the "continue watching" prompt every timeLong seconds on a background Timer
     * thread, which forwards to the main-thread handler through message 1. Example: timeLong 300
     * first fires after 300000 ms. The null check stops a second Timer from being created while
     * one is active.
     */
    private void initTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    handler.sendEmptyMessage(1);

                }
            };
            // Timer.schedule rejects a period that is not positive, so timeLong has to be greater
            // than 0 for this call to succeed.
            timer.schedule(timerTask, timeLong * 1000, timeLong * 1000);
        }

    }

    /**
     * Replaces the content of the frame container with the comments fragment for this video,
     * course and content object.
     */
    private void setFragment() {
        TrainVideoCommentsFragment classIntroduceFragment = TrainVideoCommentsFragment.newInstance(videoId, courceId, trainContentVedio);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, classIntroduceFragment, TrainVideoCommentsFragment.Tag).commit();

    }

    /**
     * Mutes audio focus, releases the screen lock, pauses through the controller so its state
     * stays in sync, and cancels the prompt timer; onResume reverses the first three.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaUtils.muteAudioFocus(this, true);
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                videoMediaControner.pause();
            }
        }

        if (timer != null) {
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
     * Surface callback: the player can only render once the surface exists, so the display is
     * attached in surfaceCreated.
     */
    private class SurfaceViewLis implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mediaPlayer.setDisplay(surface.getHolder());

        }

    }

    /**
     * One second after returning, a mandatory video (type "0" or "1") that is not playing is
     * restarted through the controller, so these videos cannot be left paused by leaving the
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MediaUtils.muteAudioFocus(this, false);
        if(wakeLock!=null){
            wakeLock.acquire();
        }
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mediaPlayer!=null&&!mediaPlayer.isPlaying()&&(trainContentVedio.videoType.equals("0")||trainContentVedio.videoType.equals("1")))
                    videoMediaControner.start();
            }
        }, 1000);
    }

    /**
     * Pauses directly on the player; onPause has already paused through the controller in the
     * normal lifecycle.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Frees the native player and nulls the field so the null-guarded Controller methods return
     * defaults, then cancels the prompt timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        if (timer != null) {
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
     * The first back press in full screen only calls full() on the controller; otherwise it does
     * the same stop and position report as the title back button before the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (videoMediaControner.isFullScreen()) {
            videoMediaControner.full();
        } else {
            if(wakeLock!=null){
                wakeLock.release();
            }
            videoMediaControner.stop();
            if (mediaPlayer.isPlaying()) {
                videoMediaControner.status = 3;
                mediaPlayer.stop();

            }
            if(!TrainLearningClassesActivity.cureenSelectClassIsPass && !trainContentVedio.videoType.equals("2")) {
                int postion = mediaPlayer.getCurrentPosition() / 1000;
                EventBus.getDefault().post(new CheckWatchTime(trainContentVedio.getRecordId(),String.valueOf(postion)));
            }
            super.onBackPressed();
        }
    }

    /**
     * The area below the player is hidden in landscape and shown in portrait; other orientations
     * leave it unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutBelow.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutBelow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Main-thread handler for the prompt timer. Message 1 pauses playback, builds a non-cancelable
     * dialog whose confirm button resumes the player, and cancels the timer so prompts stop until
     * a timer is scheduled again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // setCancelable(false) means the dialog can only be closed with the confirm
                    // button, and that button is also what resumes playback.
                    CustomDialog.Builder builder = new CustomDialog.Builder(me);
                    builder.setCancelable(false);
                    builder.setTitle("确认消息");
                    builder.setMessage("请点击确认，继续观看");
                    // 设置按钮
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mediaPlayer.start();
                            dialog.dismiss();
                        }
                    });

                    mediaPlayer.pause();
                    if (mediaPlayer.isPlaying()) {
                        int postion = mediaPlayer.getCurrentPosition() / 1000;
                        EventBus.getDefault().post(new CheckWatchTime(trainContentVedio.getRecordId(),String.valueOf(postion)));
                        builder.create().show();
                    }

                    // Cancelling the task, then the timer, then purging drops all pending runs;
                    // the same teardown appears in onCompletion, onPause and onDestroy.
                    if (timer != null) {
                        if (timerTask != null) {
                            timerTask.cancel();
                            timerTask = null;
                        }
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }

                    break;
            }
        }

    };

    /**
     * Video length in milliseconds, set in onPrepared and 0 until then.
     */
    private int duration = 0;

    /**
     * Posts the content object to the server's lookVideo endpoint after playback ends. The local
     * Record gets recordId, completeStatus 2 and a watch time: duration when the player exists,
     * otherwise distance times showtimes, for example 60 times 2 is 120.
     */
    private void commitData() {
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");

        Record param = new Record();
        if (mediaPlayer != null )
            param.watchTime = duration;
        else
            param.watchTime = trainContentVedio.getDistance() * showtimes;

        param.recordId = trainContentVedio.getRecordId();
        param.completeStatus = 2;

        // Runs asynchronously; all the state changes happen in the success callback, on a response
        // arriving after this method returns.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).lookVideo(trainContentVedio);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, false, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    showtimes++;
                    // Code "0" means the server accepted the completion: the controls are
                    // unlocked, the type becomes "2" so later exits and completions skip
                    // reporting, and a learn-track entry is added.
                    if (response.body().code.equals("0")) {
                        ToastUtil.showShortMessage(me, response.body().message);
                        EventBus.getDefault().post(new TimeModel());
                        videoMediaControner.setEnabled(true);
                        trainContentVedio.videoType = "2";
                        addLearnTrack(trainContentVedio.getRecordId());
                    }
                    // Posted for every non-null response, whatever the code, so listeners refresh
                    // the content list even when completion was refused.
                    EventBus.getDefault().post(new TrainContent());
                }
            }

            @Override
            public void onField() {
            }

        });
    }
    /**
     * Reports the start of an activity with its course and activity record ids and statuses, then
     * posts TrainContent and TimeModel events so other screens refresh. It is called only when the
     * activity status is "0".
     */
    private void beginActivity(TrainContentVedio trainContentVedio){
        HashMap<String,String> params = new HashMap<>();
        params.put("courseRecordId",trainContentVedio.getCourseRecordId());
        params.put("courseStatus",trainContentVedio.getCourseStatus());
        params.put("activityId",trainContentVedio.getActivityId());
        params.put("activityRecordId",trainContentVedio.getActivityRecordId());
        params.put("classCourseId",trainContentVedio.classCourseId);
        params.put("activityStatus",trainContentVedio.getActivityStatus());

        Call<BaseModel> call = RetrofitClient.getApiInterface(me).beginActivity(params);

        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if(response != null){
                    EventBus.getDefault().post(new TrainContent());
                    EventBus.getDefault().post(new TimeModel());
                }
            }

            @Override
            public void onField() {

            }
        });
    }
    /**
     * Reports the start of a course with its record and class-course ids; its success callback
     * posts the same two refresh events as beginActivity.
     */
    private void beginCourse(TrainContentVedio trainContentVedio){
        HashMap<String,String> params = new HashMap<>();
        params.put("courseRecordId",trainContentVedio.getCourseRecordId());
        params.put("classCourseId",trainContentVedio.classCourseId);

        Call<BaseModel> call = RetrofitClient.getApiInterface(me).beginCourse(params);

        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if(response != null){
                    EventBus.getDefault().post(new TrainContent());
                    EventBus.getDefault().post(new TimeModel());
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Sends the record id to updateVideoStatus for a type "0" video at preparation time, then
     * posts a TrainContent refresh on any non-null response.
     */
    private void updateVideoStatus(TrainContentVedio trainContentVedio) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).updateVideoStatus(
        trainContentVedio.getRecordId());
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    EventBus.getDefault().post(new TrainContent());
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Adapts the player to MediaController.MediaPlayerControl. Every player call is guarded
     * against the null player left by onDestroy, returning 0 or false instead.
     */
    class Controller implements MediaController.MediaPlayerControl {

        // 开始播放
        @Override
        public void start() {
            if (mediaPlayer != null)
                mediaPlayer.start();
        }

        // 暂停
        @Override
        public void pause() {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                // Cancels the prompt timer on pause without cancelling or nulling timerTask,
                // unlike the full teardown used elsewhere.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

            }
        }

        // 获取当前视频总时间
        @Override
        public int getDuration() {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
            return 0;
        }

        // 获取当前播放的位置,
        @Override
        public int getCurrentPosition() {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
            return 0;
        }

        // 跳转到指定位置
        @Override
        public void seekTo(int pos) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(pos);
            }
        }

        @Override
        public boolean isPlaying() {
            boolean isPlaying = false;
            if (mediaPlayer != null) {
                isPlaying = mediaPlayer.isPlaying();
            }
            return isPlaying;
        }

        // 获取缓存百分比
        @Override
        public int getBufferPercentage() {
            // Returns the stored field, which starts at 0.
            return bufferPercentage;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }

    }
    /**
     * Records a learning-track entry for the given record, tagged with the platform and OS
     * release, for example "Android 9"; the response is ignored.
     */
    private void addLearnTrack(String recordId) {
        String phoneSDK = Build.VERSION.RELEASE;
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).addLearnTrack(new LearnTrack(recordId, "Android " + phoneSDK));
                call.enqueue(new ResponseCallBack<BaseModel>(call, me, false, "") {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                    }

                    @Override
                    public void onField() {
                    }
                });
    }

    /**
     * Completion payload with the record id, completion status and watch time; commitData fills it
     * with status 2.
     */
    public class Record {
        public String recordId;
        public int completeStatus;
        public int watchTime;
    }


}
