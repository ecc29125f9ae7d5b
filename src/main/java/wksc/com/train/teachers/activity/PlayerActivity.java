/*
 * Plays a video from a URL passed in the launching intent on a full-screen SurfaceView, with a
 * loading spinner, a back button and a separate playback controller. onCreate creates the
 * MediaPlayer before binding views, and initView wires the click handlers and takes a
 * screen-bright wake lock. After a one-second delay, initView calls init, which registers the
 * player listeners and starts asynchronous preparation. The surface callback attaches the display
 * once the surface exists, onPrepared starts playback, and onCompletion shows a replay overlay.
 * Lifecycle methods pause, stop and release the player and the wake lock.
 */
package wksc.com.train.teachers.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.utils.VideoMediaControner;

public class PlayerActivity extends BaseActivity {
    private String videoUrl;
    @Bind(R.id.surface)
    SurfaceView surface;
    @Bind(R.id.play)
    RelativeLayout play;
    @Bind(R.id.view_frame)
    RelativeLayout view_frame;
    @Bind(R.id.avi)
    AVLoadingIndicatorView avi;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    /**
     * Set from getDuration in onPrepared, so it stays 0 until preparation finishes.
     */
    private int duration = 0;
    MediaPlayer mediaPlayer;

    private int mSurfaceViewWidth;
    private int mSurfaceViewHeight;
    private PowerManager.WakeLock wakeLock;
    private VideoMediaControner videoMediaControner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Created before initView runs, because initView hands this player to the controller and
        // the click handlers.
        mediaPlayer = new MediaPlayer();
        ButterKnife.bind(this);
        initView();
    }


    private void initView(){
        Bundle bd = getIntent().getExtras();
        if(bd!=null){
            // Without extras, videoUrl stays null and is passed unchanged to init.
            videoUrl = bd.getString("videoUrl");

        }
        // The replay overlay is shown by onCompletion; clicking it seeks to 0, and the
        // seek-complete listener registered in init then calls start.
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

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        // Not reference counted, so the extra acquire in onResume still leaves a single hold, and
        // one release frees it.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        surface.getHolder().setKeepScreenOn(true);
        // The callback attaches the player to the surface only after the surface has been created.
        surface.getHolder().addCallback(new SurfaceViewLis());
        videoMediaControner = new VideoMediaControner(this);
        videoMediaControner.setMediaPlayer(mediaPlayer);
        videoMediaControner.setSurfaceView(view_frame);
        videoMediaControner.setEnabled(true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerActivity.this.finish();
            }
        });
        // Tapping the video toggles the controller and flips the back button's visibility to
        // match.
        surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoMediaControner.showOrHiddenController();
                if(ivBack.isShown()){
                    ivBack.setVisibility(View.GONE);
                }else{
                    ivBack.setVisibility(View.VISIBLE);
                }
            }
        });
        avi.show();

        // Preparation starts one second after the views are set up; any exception from init hides
        // the spinner and shows a load-failure toast.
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
        },1000L);
    }
    /**
     * 初始化MidiaPlayer，准备播放
     */
    public void init(String path) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        // Stream type, data source and every listener are set before prepareAsync, so the prepared
        // and error callbacks cannot be missed.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //设置数据源
        mediaPlayer.setDataSource(path);
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Screen size is re-read on every callback. When one side equals the screen and
                // the other is smaller, the outer test passes but the inner one fails, so the
                // layout is left unchanged.
                if (width != 0 && height != 0) {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    mSurfaceViewWidth = dm.widthPixels;
                    mSurfaceViewHeight = dm.heightPixels;
                    //根据视频的属性调整播放界面的大小
                    //如果视频宽和高均小于屏幕宽和高，则放大视频；等于时不调整
                    if (width <= mSurfaceViewWidth && height <= mSurfaceViewHeight) {
                        if (width < mSurfaceViewWidth && height < mSurfaceViewHeight) {
                            float wRatio = (float)mSurfaceViewWidth / (float)width;
                            float hRatio = (float)mSurfaceViewHeight / (float)height;

                            //选择大的一个进行缩放
                            float ratio = Math.max(wRatio, hRatio);

                            width = (int)Math.ceil((float) width * ratio);
                            height = (int)Math.ceil((float) height * ratio);

                            //设置surfaceView的布局参数
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                            surface.setLayoutParams(lp);
                        }
                    } else {
                        //如果视频的宽和高超过屏幕大小，则跟进视频大小适当的缩放
                        float wRatio = (float)width / (float)mSurfaceViewWidth;
                        float hRatio = (float)height / (float)mSurfaceViewHeight;

                        //选择大的一个进行缩放
                        float ratio = Math.max(wRatio, hRatio);

                        width = (int)Math.ceil((float) width / ratio);
                        height = (int)Math.ceil((float) height / ratio);

                        //设置surfaceView的布局参数
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                        surface.setLayoutParams(lp);
                    }

                } else {
                    // A zero width or height only logs, and the surface keeps its current layout.
                    Log.e("TAG", "invalid video width(" + width + ") or height(" + height + ")");
                }
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // Playback restarts here after the replay overlay's seekTo(0).
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Prepared: the controller is initialised before the spinner is hidden and
                // playback begins.
                duration = mediaPlayer.getDuration();
                videoMediaControner.init();
                avi.hide();
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The overlay is shown for replay, and the controller is stopped and left enabled.
                play.setVisibility(View.VISIBLE);
                videoMediaControner.stop();
                videoMediaControner.setEnabled(true);

            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                avi.hide();
                ToastUtil.showShortMessage(me, "视频加载失败");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // onCompletion.
                return true;
            }
        });
        // Returns at once; the work continues in onPrepared or onError.
        mediaPlayer.prepareAsync();

    }
    /*************************以下是内部类****************************************************/
    private class SurfaceViewLis implements SurfaceHolder.Callback {

        /**
         * Only surfaceCreated acts; the changed and destroyed callbacks are empty.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            //将mediaPlayer与surface进行绑定
            mediaPlayer.setDisplay(surface.getHolder());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing goes through the controller, and only while the player is actually playing.
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
            videoMediaControner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(wakeLock!=null) {
            // Re-taken on each resume; because the lock is not reference counted, this never
            // stacks holds.
            wakeLock.acquire();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop is called only while playing; release always runs, and the field is then nulled.
        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        // onBackPressed may already have released the lock, hence the isHeld check.
        if(wakeLock!=null&&wakeLock.isHeld()){
            wakeLock.release();
        }
    }

    @Override
    public void onBackPressed() {
        if(wakeLock!=null){
            // The lock is dropped and the controller stopped before the activity finishes.
            wakeLock.release();
        }
        videoMediaControner.stop();
        if(mediaPlayer.isPlaying()){
            // The controller's status is set to 3 only when playback was still running at the
            // moment of leaving.
            videoMediaControner.status = 3;
            mediaPlayer.stop();

        }
        super.onBackPressed();
    }

    //监听屏幕改变
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only defers to the superclass, so the surface size is not recomputed here.
        super.onConfigurationChanged(newConfig);
    }

}
