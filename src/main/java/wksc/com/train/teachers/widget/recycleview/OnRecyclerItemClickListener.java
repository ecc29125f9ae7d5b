/*
 * Feeds every touch event on a RecyclerView to a gesture detector and reports single taps and long
 * presses to the abstract callbacks. The item is found by looking up the view holder under the
 * finger in the RecyclerView passed to the constructor. Taps on empty space or on FooterAdapter
 * footer rows report nothing.
 */
package wksc.com.train.teachers.widget.recycleview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的条目点击/长按监听，加载更多的底部栏不算条目
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returns false so the RecyclerView never takes over the gesture, and children and
        // scrolling still get the events.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    private RecyclerView.ViewHolder itemUnder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
        // Footer rows count as no item.
        return vh instanceof FooterAdapter.FooterHolder ? null : vh;
    }

    private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            RecyclerView.ViewHolder vh = itemUnder(e);
            if (vh != null) {
                onItemClick(vh);
            }
            // Returns true even when no item is under the tap, marking the tap as consumed by the
            // detector.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            RecyclerView.ViewHolder vh = itemUnder(e);
            if (vh != null) {
                onItemLongClick(vh);
            }
        }
    }
}
