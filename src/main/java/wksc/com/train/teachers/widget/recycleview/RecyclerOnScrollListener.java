/*
 * Calls onLoadMore when a RecyclerView comes to rest with its final adapter item laid out after
 * moving forward. It also keeps an optional SwipeRefreshLayout enabled only while the first
 * visible child is not scrolled above the top. onScrolled records the direction of the latest
 * scroll step in isSlidingToLast, and onScrollStateChanged reads it when scrolling stops.
 * Load-more therefore depends on the direction of the last step before the list went idle.
 */
package wksc.com.train.teachers.widget.recycleview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public abstract class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = RecyclerOnScrollListener.class.getSimpleName();

    private SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout mSwipeRefreshLayout) {
        this.swipeRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Takes the last child the layout manager has attached; only its adapter position
            // decides whether more data is requested.
            View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
            if (null != lastChildView) {
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                // Fires only when the last laid-out child is the adapter's final item and the last
                // step moved forward. With 20 items, coming to rest with position 19 attached
                // after scrolling down triggers it; reaching it by scrolling back up does not.
                if (isSlidingToLast && lastPosition == recyclerView.getLayoutManager().getItemCount()-1) {
                    //加载更多功能的代码
                    Log.i("RECYCLEVIEW", "滑动到底部了");
                    onLoadMore();
                }
            }
        }
    }

    abstract public void onLoadMore();
    /**
     * recyclerview 滑动方向
     */
    boolean isSlidingToLast = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Top edge of the first attached child; negative means it is partly scrolled off the top,
        // and a null or empty list counts as 0, i.e. at the top.
        int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
        if (swipeRefreshLayout != null) {
            // Pull-to-refresh is allowed only at the top: a first child at top -40 disables it, at
            // 0 enables it.
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
        }

        // A positive dx or dy on either axis marks forward movement; a zero step, which onScrolled
        // also reports after layout changes, clears the flag.
        if (dx > 0 || dy > 0) {
            isSlidingToLast = true;
        } else {
            isSlidingToLast = false;
        }
    }
}
