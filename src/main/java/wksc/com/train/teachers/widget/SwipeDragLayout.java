/*
 * A FrameLayout row whose last child slides left, driven by a ViewDragHelper, to reveal the child
 * before it, which onLayout pins to the right edge. Drags are clamped between 0 and minus the menu
 * width. On release the row settles fully open or fully closed, and isOpen takes the target value
 * at that moment. SwipeListener hears start or cancel at release, progress during movement, and
 * opened or closed once the helper goes idle. smoothOpen and smoothClose drive the same state from
 * code, computeScroll keeps any settle animation running, and a tap without movement closes an
 * open row or reports onClick.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑露出菜单的条目布局：最后一个子 View 是内容，其前面的子 View 是靠右的菜单
 */
public class SwipeDragLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private View contentView;
    private View menuView;
    /**
     * Holds the target state, set at release or by slideTo before any animation finishes; onLayout
     * uses it to place the content.
     */
    private boolean isOpen = false;
    private SwipeListener listener;
    /**
     * Down position used in onTouchEvent to tell a tap from a drag.
     */
    private float downX, downY;

    public interface SwipeListener {
        void onStartOpen(SwipeDragLayout layout);

        void onStartClose(SwipeDragLayout layout);

        void onUpdate(SwipeDragLayout layout, float offset);

        void onOpened(SwipeDragLayout layout);

        void onClosed(SwipeDragLayout layout);

        void onCancel(SwipeDragLayout layout);

        void onClick(SwipeDragLayout layout);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content child can be dragged, and only when a menu exists.
                return child == contentView && menuView != null;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                // Once a drag starts, the parent (for example a list) can no longer take the
                // gesture away.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A zero range would stop the helper from capturing a horizontal drag when it
                // intercepts.
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Example with a 200 px menu: left 30 becomes 0, and -250 becomes -200.
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (listener != null && menuWidth() > 0) {
                    // Offset runs from 0 when closed to 1 when fully open; left -100 with a 200 px
                    // menu gives 0.5.
                    listener.onUpdate(SwipeDragLayout.this, -left / (float) menuWidth());
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens and a rightward one closes; with no fling, the halfway
                // point decides. Example: with a 200 px menu, releasing at left -120 opens,
                // because 120 > 100.
                boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > menuWidth() / 2);
                if (listener != null) {
                    // Ending in the state the row was already in counts as a cancel.
                    if (open == isOpen) {
                        listener.onCancel(SwipeDragLayout.this);
                    } else if (open) {
                        listener.onStartOpen(SwipeDragLayout.this);
                    } else {
                        listener.onStartClose(SwipeDragLayout.this);
                    }
                }
                isOpen = open;
                // settleCapturedViewAt only starts the animation; postInvalidate makes
                // computeScroll run and advance it.
                dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeDragLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Fires when the helper goes idle, including after a settle, and reports the final
                // state.
                if (state == ViewDragHelper.STATE_IDLE && listener != null) {
                    if (isOpen) {
                        listener.onOpened(SwipeDragLayout.this);
                    } else {
                        listener.onClosed(SwipeDragLayout.this);
                    }
                }
            }
        });
    }

    private int menuWidth() {
        // 0 without a menu or before layout, which disables dragging and progress updates.
        return menuView == null ? 0 : menuView.getWidth();
    }

    /** 列表复用时每次绑定都会调用，只保留当前这次的监听 */
    public void addListener(SwipeListener listener) {
        // Holds a single listener; each call replaces the previous one.
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        slideTo(true, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(false, smooth);
    }

    private void slideTo(boolean open, boolean smooth) {
        // isOpen is set even when there is no content view yet, so the next layout applies it.
        isOpen = open;
        if (contentView == null) {
            return;
        }
        // smoothSlideViewTo returns false when the view is already in place; otherwise, and when
        // not animating, requestLayout lets onLayout snap the content to the new state.
        if (smooth && dragHelper.smoothSlideViewTo(contentView, open ? -menuWidth() : 0, contentView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order decides roles: with a single child there is no menu, so the row cannot be
        // dragged.
        int count = getChildCount();
        if (count > 0) {
            contentView = getChildAt(count - 1);
        }
        if (count > 1) {
            menuView = getChildAt(count - 2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first places children by gravity; the menu is then moved to the right
        // padding edge and keeps its vertical position.
        super.onLayout(changed, left, top, right, bottom);
        if (menuView != null) {
            int w = menuView.getMeasuredWidth();
            menuView.layout(getWidth() - getPaddingRight() - w, menuView.getTop(),
                    getWidth() - getPaddingRight(), menuView.getBottom());
        }
        // Done only when idle, so layout passes during a drag or settle do not undo the helper's
        // offset. Example: with paddingLeft 0, a 200 px menu, isOpen true and the content at left
        // 0, the offset is -200.
        if (contentView != null && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            contentView.offsetLeftAndRight((isOpen ? -menuWidth() : 0) - contentView.getLeft() + getPaddingLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the settle animation still has frames to run.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts once a drag on the content passes the touch slop, so taps still
        // reach child views.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the helper first, so drags work even when the touch landed on this
        // layout directly.
        dragHelper.processTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 没有拖动就是点击：打开着则收起，否则回调点击
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
                        && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                    if (isOpen) {
                        smoothClose(true);
                    } else if (listener != null) {
                        listener.onClick(this);
                    }
                }
                break;
        }
        // Always consuming keeps the gesture here through ACTION_UP, which tap detection needs.
        return true;
    }
}
