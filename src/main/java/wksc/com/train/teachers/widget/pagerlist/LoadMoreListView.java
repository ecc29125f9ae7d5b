/*
 * ListView that installs itself as its own scroll listener and asks for the next page when
 * scrolling stops with the last item visible. Calls to setOnScrollListener are stored and
 * forwarded, so outside listeners keep working. Requests are suppressed while canLoadMore is
 * false. They are also suppressed while loading is true, which only setLoading(true) turns on and
 * which onLoadMoreComplete, updateData or setLoading(false) clears.
 */
package wksc.com.train.teachers.widget.pagerlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部时回调加载更多的 ListView
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollListener userScrollListener;
    private boolean canLoadMore = true;
    private boolean loading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the superclass setter directly, because this class overrides setOnScrollListener
        // to store outside listeners instead.
        super.setOnScrollListener(this);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void disableLoad(boolean disable) {
        canLoadMore = !disable;
    }

    // 这一页加载完，可以再加载下一页
    public void onLoadMoreComplete() {
        loading = false;
    }

    // 一页加载完成，是否还有下一页
    public void updateData(boolean hasMore) {
        loading = false;
        canLoadMore = hasMore;
    }

    // 外部的滚动监听与自身的底部检测并存
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollState == SCROLL_STATE_IDLE && canLoadMore && !loading && onLoadMoreListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
