/*
 * Side drawer that uses ViewDragHelper to slide its second child right over its first child, from
 * 0 up to range, which is 70% of the layout width. The helper callback records the main view's
 * left edge in mainLeft and derives status from it. onLayout reapplies that offset after each
 * normal layout pass, so the main view does not snap back. open and close animate through
 * smoothSlideViewTo, and computeScroll carries the animation forward frame by frame. Touch
 * interception hands vertical moves to the children, and while the drawer is open it captures taps
 * on the exposed main view so they close the drawer instead of reaching that view.
 */
package wksc.com.train.teachers.widget.draglayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑抽屉：第一个子 View 是左侧菜单，第二个是主界面；主界面右滑露出菜单
 */
public class DragLayout extends FrameLayout {
    public enum Status {
        DRAG, OPEN, CLOSE
    }

    private final ViewDragHelper dragHelper;
    private View menuView;
    private View mainView;
    // 主界面可右移的距离
    private int range;
    /**
     * Current left edge of the main view. It is the single source for status and for the offset
     * that onLayout applies.
     */
    private int mainLeft;
    private Status status = Status.CLOSE;
    private float downX, downY;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the main view between closed (0) and fully open (range) while it is being
                // dragged.
                return Math.max(0, Math.min(range, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mainLeft = left;
                updateStatus();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A rightward fling opens the drawer and a leftward one closes it. With no
                // velocity, it opens only if dragged past half of range; for example, a range of
                // 700 needs mainLeft above 350.
                if (xvel > 0 || (xvel == 0 && mainLeft > range / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    public Status getStatus() {
        return status;
    }

    public void open() {
        slideTo(range);
    }

    public void close() {
        slideTo(0);
    }

    private void slideTo(int left) {
        if (mainView == null) {
            return;
        }
        // smoothSlideViewTo returns false when the view already sits at the target, so mainLeft is
        // set directly and a layout pass applies it.
        if (dragHelper.smoothSlideViewTo(mainView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mainLeft = left;
            requestLayout();
        }
        // Shows the menu for the slide; updateStatus hides it again once mainLeft reaches 0.
        menuView.setVisibility(VISIBLE);
    }

    private void updateStatus() {
        if (mainLeft == 0) {
            status = Status.CLOSE;
            // 收起时隐藏菜单，免得从主界面透出来
            menuView.setVisibility(INVISIBLE);
        } else if (mainLeft == range) {
            // The OPEN branch leaves the menu's visibility unchanged, relying on it having been
            // shown during the drag or by slideTo.
            status = Status.OPEN;
        } else {
            status = Status.DRAG;
            menuView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuView = getChildAt(0);
        mainView = getChildAt(1);
        // Gives the main view an opaque background so the menu behind it does not show through.
        if (mainView.getBackground() == null) {
            mainView.setBackgroundColor(Color.WHITE);
        }
        menuView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a width of 1000 gives a range of 700. An open drawer is moved to the new range
        // so it stays fully open after a resize.
        range = (int) (w * 0.7f);
        if (status == Status.OPEN) {
            mainLeft = range;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        menuView.layout(0, 0, range, menuView.getMeasuredHeight());
        // offsetLeftAndRight shifts the view by the difference, restoring mainLeft after
        // FrameLayout has placed the main view at its layout position.
        mainView.offsetLeftAndRight(mainLeft - mainView.getLeft());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 竖向滑动交给子 View
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    // Cancelling resets the helper's tracking, so a vertical gesture cannot later
                    // turn into a drag.
                    dragHelper.cancel();
                    return false;
                }
                break;
        }
        // 打开时点主界面就收起
        if (status == Status.OPEN && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ev.getX() > mainLeft) {
            // The helper still receives the down event, so it can track a drag that starts on the
            // exposed main view.
            dragHelper.shouldInterceptTouchEvent(ev);
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Closes only on a tap: the finger moved less than 10 px from the down point, landed on
        // the exposed main view while the drawer was open, and the helper was neither settling nor
        // dragging.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && status == Status.OPEN
                && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
                && Math.abs(event.getX() - downX) < 10 && event.getX() > mainLeft) {
            close();
        }
        return true;
    }
}
