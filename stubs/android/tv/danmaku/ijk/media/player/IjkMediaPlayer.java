// Stand-in for ijkplayer's IjkMediaPlayer (native decoder and renderer, not served): a plain player that
// decodes nothing; it keeps the source and the play state, and reports prepared on the main thread.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private long position;
    private long startedAt = -1;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;

    /**
     * Loads nothing here; the library loads its native libraries at this point.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null) throw new IOException("no data source");
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any non-null path is reported as prepared, whereas the real player reports an
                // error for media it cannot open.
                if (dataSource == null) {
                    if (onErrorListener != null) onErrorListener.onError(IjkMediaPlayer.this, 1, 0);
                } else if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    @Override
    public void release() {
        pause();
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isPlaying() {
        return startedAt >= 0;
    }

    @Override
    public long getCurrentPosition() {
        return startedAt < 0 ? position : position + SystemClock.uptimeMillis() - startedAt;
    }

    @Override
    public long getDuration() {
        // Always 0 in this stub; the real player reports the media's length once it is prepared.
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // nothing is decoded, so playing never completes
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
