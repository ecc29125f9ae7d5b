/*
 * Bound service that keeps a single IjkMediaPlayer inside its PlayerBinder, so playback lives in
 * the service rather than in the page. A client calls init first, then setVideoPath, the listener
 * setters and initVideo. The listener setters and initVideo use the player without a null check,
 * so calling them before init or after release throws. Destroying the service releases the player
 * and forgets the path.
 */
package wksc.com.train.teachers.monitor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.SurfaceHolder;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放服务：播放器放在服务里，页面绑定后通过 PlayerBinder 操作
 */
public class MediaPlayerService extends Service {

    private final PlayerBinder binder = new PlayerBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.release(true);
        super.onDestroy();
    }

    public class PlayerBinder extends Binder {
        private IMediaPlayer mediaPlayer;
        private String videoPath;
        private IMediaPlayer.OnErrorListener onErrorListener;

        public void init(Context context) {
            // Releasing first means a repeated init drops the old player instead of leaving it
            // running. The path is cleared too, so setVideoPath must follow init.
            release(true);
            mediaPlayer = new IjkMediaPlayer();
        }

        public void setVideoPath(String path) {
            videoPath = path;
        }

        /**
         * prepareAsync returns at once and reports readiness to the prepared listener. If setting
         * the source throws an IOException, the stored error listener is called directly with
         * fixed codes, so this failure reaches the same listener as playback errors.
         */
        public void initVideo() {
            try {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                if (onErrorListener != null) onErrorListener.onError(mediaPlayer, 1, 0);
            }
        }

        public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
            mediaPlayer.setOnPreparedListener(listener);
        }

        public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
            // The listener is also kept in a field so that initVideo can reach it when an
            // IOException occurs.
            onErrorListener = listener;
            mediaPlayer.setOnErrorListener(listener);
        }

        public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
            mediaPlayer.setOnCompletionListener(listener);
        }

        public void setDisplay(SurfaceHolder holder) {
            if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
        }

        public void start() {
            if (mediaPlayer != null) mediaPlayer.start();
        }

        public void pause() {
            if (mediaPlayer != null) mediaPlayer.pause();
        }

        /**
         * The display is detached before release. When clearTargetState is false the path is kept,
         * so a new player can reuse it.
         */
        public void release(boolean clearTargetState) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (clearTargetState) videoPath = null;
        }
    }
}
