/*
 * Progress listener that re-posts each callback from the network thread onto the main looper.
 * There it splits the callback into start, progress and finish hooks, and only onUIProgress must
 * be implemented.
 */
package wksc.com.train.teachers.retrofit;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程回调的下载进度：开始时 onUIStart，每次 onUIProgress，完成时 onUIFinish
 */
public abstract class UIProgressListener implements ProgressResponseListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    @Override
    public void onResponseProgress(final long bytesRead, final long contentLength, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The started flag is touched only on the main thread, so no locking is needed.
                // Nothing here resets it, so one instance calls onUIStart only once in its
                // lifetime, even across several downloads.
                if (!started) {
                    started = true;
                    onUIStart(bytesRead, contentLength, done);
                }
                onUIProgress(bytesRead, contentLength, done);
                // On the last callback, onUIProgress still runs before onUIFinish.
                if (done) {
                    onUIFinish(bytesRead, contentLength, done);
                }
            }
        });
    }

    public abstract void onUIProgress(long bytesRead, long contentLength, boolean done);

    public void onUIStart(long bytesRead, long contentLength, boolean done) {
    }

    public void onUIFinish(long bytesRead, long contentLength, boolean done) {
    }
}
