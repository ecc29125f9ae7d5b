/*
 * Frame layout that owns one full-size SurfaceView and hands its surface to a player binder,
 * whichever of the two arrives first. setBinder attaches a surface that already exists, and
 * surfaceCreated attaches to a binder that is already set. When the surface is destroyed, the
 * player's display is set to null so it stops pointing at a released surface.
 */
package wksc.com.train.teachers.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import wksc.com.train.teachers.utils.VideoIMediaControner;

/**
 * 视频画面：把服务里播放器的画面显示到自己的 SurfaceView 上，点击画面显示/隐藏控制栏
 */
public class IjkVideoView extends FrameLayout implements SurfaceHolder.Callback {

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayerService.PlayerBinder binder;
    private VideoIMediaControner mediaController;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        // Registering this view as the holder callback is what drives the attach in surfaceCreated
        // and the detach in surfaceDestroyed.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBinder(MediaPlayerService.PlayerBinder binder) {
        this.binder = binder;
        // binder must be non-null when a surface already exists, because it is used here without a
        // check.
        if (surfaceHolder != null) binder.setDisplay(surfaceHolder);
    }

    public void setMediaController(VideoIMediaControner controller) {
        mediaController = controller;
    }

    /**
     * Returning true consumes every touch, so the view keeps receiving the rest of the gesture.
     * The controller is toggled only when the finger lifts, so it changes once per tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && mediaController != null) {
            mediaController.showOrHiddenController();
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (binder != null) binder.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (binder != null) binder.setDisplay(null);
    }
}
