/*
 * Turns raw touch events on a RecyclerView into per-item click, long-press and horizontal-swipe
 * callbacks for subclasses. Both touch hooks pass events into one gesture detector. Its listener,
 * the inner class, finds the child view under the gesture and hands that child's ViewHolder to the
 * matching abstract method. The listener never claims the touch stream, so the RecyclerView keeps
 * its own scrolling and child clicks.
 */
package wksc.com.train.teachers.widget.recycleview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class OnRecyclerItemScrollListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDector;
    private RecyclerView recycleView;
    private int touchSlop;

    public OnRecyclerItemScrollListener(RecyclerView recycleView) {
        this.recycleView = recycleView;
        mGestureDector = new GestureDetectorCompat(recycleView.getContext(), new ItemTouchHelperGestor());
        // Minimum horizontal movement, in device-scaled pixels, that a single scroll step must
        // exceed before a swipe callback fires.
        touchSlop = ViewConfiguration.get(recycleView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false means the RecyclerView does not route the gesture to onTouchEvent, so
        // feeding the detector here is what lets taps and swipes be recognised without stealing
        // the touch.
        mGestureDector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);
    public abstract void onItemOpenScroll(RecyclerView.ViewHolder vh);
    public abstract void onItemCloaseScroll(RecyclerView.ViewHolder vh);
    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    /**
     * Each gesture callback resolves the child under the touch and forwards its ViewHolder to the
     * outer abstract methods.
     */
    private class ItemTouchHelperGestor extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap over a gap or padding finds no child and triggers nothing, but still returns
            // true so the detector treats the tap as handled.
            View child = recycleView.findChildViewUnder(e.getX(), e.getY());
            RecyclerView.ViewHolder vh;
            if (child != null) {
                vh = recycleView.getChildViewHolder(child);
                onItemClick(vh);
            }
            return true;
        }

        public void onLongPress(MotionEvent e) {
            View child = recycleView.findChildViewUnder(e.getX(), e.getY());
            RecyclerView.ViewHolder vh;
            if (child != null) {
                vh = recycleView.getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Uses e1, the gesture's down event, so the item where the swipe began gets the
            // callback even after the finger has moved off it.
            View child = recycleView.findChildViewUnder(e1.getX(), e1.getY());
            RecyclerView.ViewHolder vh ;
            if (child != null) {
                vh = recycleView.getChildViewHolder(child);
                // distanceX is the previous x minus the current x, so negative means the finger
                // moved right (close) and positive means left (open). Each step is tested on its
                // own: with touchSlop 16, a -20 step closes, while a -10 step fires nothing.
                if (distanceX < 0 && Math.abs(distanceX) > touchSlop) {
                    onItemCloaseScroll(vh);
                } else if (distanceX > 0 && Math.abs(distanceX) > touchSlop) {
                    onItemOpenScroll(vh);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
