/*
 * An abstract RelativeLayout that plays a video URL with MediaPlayer onto a SurfaceView.
 * Subclasses build the UI in init(), which the constructor calls, and must set surfaceView and
 * progressBar there, because setDisplay() and onPrepared() use them. setDisplay() replaces any
 * current player, prepares the new one asynchronously and starts playback once it is prepared.
 * Playback completion is forwarded to onVideoFinished().
 */
package wksc.com.train.teachers.widget.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

/**
 * 视频播放控件：MediaPlayer 播放到 surfaceView 上，子类在 init() 里放界面
 */
public abstract class BaseVideoPlayer extends RelativeLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    protected Context context;
    protected RelativeLayout parentView;
    protected SurfaceView surfaceView;
    protected ImageView iconPlay;
    protected ProgressBar progressBar;
    protected boolean isPause;
    protected String url;
    private MediaPlayer player;

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    protected abstract void init();

    public abstract void onVideoChanged();

    public abstract void onVideoFinished();

    public abstract void fixLandscapeUI();

    public abstract void fixPortraitUI();

    /**
     * 播放片源列表的第一个
     */
    public void setDisplay(List<MyVideoPlayer.VideoInfo> source) {
        if (source == null || source.isEmpty()) {
            return;
        }
        // Only the first entry is played; the rest of the list is ignored.
        url = source.get(0).sourceUrl;
        // Releases the previous player before creating a new one.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(url);
            SurfaceHolder holder = surfaceView.getHolder();
            player.setDisplay(holder);
            // Preparation is asynchronous, and playback starts in onPrepared.
            player.prepareAsync();
        } catch (IOException e) {
            // On failure the stack trace is printed and onVideoChanged still runs.
            e.printStackTrace();
        }
        onVideoChanged();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        progressBar.setVisibility(GONE);
        mp.start();
        isPause = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onVideoFinished();
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        // Only a player that is currently playing is paused.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulled so that later start, pause, stop and release calls do nothing until
            // setDisplay creates a new player.
            player = null;
        }
    }
}
