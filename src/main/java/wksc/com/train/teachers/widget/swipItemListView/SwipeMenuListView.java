/*
 * Adds two things to a list: a side menu on each row and a load-more trigger. When a menu creator
 * is set before the adapter, every row is wrapped in a horizontal layout holding the original row
 * and a hidden strip of icon buttons. A mostly horizontal drag on a row shows the strip when
 * moving left and hides it when moving right, with at most one strip open. A scroll listener
 * installed in the constructor calls the load-more listener once the last item comes into view,
 * and the flag it sets stays until onLoadMoreComplete.
 */
package wksc.com.train.teachers.widget.swipItemListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可侧滑出菜单的列表；未设置菜单时与普通列表相同。左滑一行露出它的菜单，点菜单项回调 OnMenuItemClickListener；
 * 滑到底部且还能加载时回调 OnLoadMoreListener
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnScrollListener mOnScrollListener;
    /**
     * Set by the caller; load-more fires only while this is true.
     */
    private boolean mCanLoadMore;
    /**
     * Raised when load-more fires; it blocks further calls until onLoadMoreComplete clears it.
     */
    private boolean mIsLoadingMore;
    private float mDownX;
    private float mDownY;
    /**
     * Adapter position under the last down event, or INVALID_POSITION when the touch was outside
     * every row.
     */
    private int mTouchPosition = INVALID_POSITION;
    /**
     * The single menu strip shown right now, or null.
     */
    private View mOpenMenu;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This listener is installed on super once. The overridden setOnScrollListener only stores
        // the caller's listener, which this one forwards to, so load-more detection stays in
        // place.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) mOnScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Fires when the last item is at least partly visible; for example, first 15 plus
                // 6 visible reaches 21 of 21. totalItemCount > 0 keeps an empty list from
                // triggering it.
                if (mCanLoadMore && !mIsLoadingMore && mOnLoadMoreListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    mIsLoadingMore = true;
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public boolean ismIsLoadingMore() {
        return mIsLoadingMore;
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows are wrapped only here, so a menu creator set after the adapter has no effect until
        // the adapter is set again.
        super.setAdapter(mMenuCreator == null || adapter == null ? adapter : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Recorded so the move handling knows which row the drag began on.
                mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A drag counts as a swipe only when it goes farther sideways than up or down and
                // beyond the system touch slop. For example, dx -30 and dy 10 with a slop of 24
                // opens the menu.
                if (mMenuCreator != null && mTouchPosition != INVALID_POSITION && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                        && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // Converts the adapter position to an index among the visible children.
                    View row = getChildAt(mTouchPosition - getFirstVisiblePosition());
                    // In a row built by MenuAdapter, child 1 is its menu strip.
                    View menu = row instanceof ViewGroup ? ((ViewGroup) row).getChildAt(1) : null;
                    if (menu != null) showMenu(menu, dx < 0);
                    // The move is consumed even when no strip was found, so the list does not
                    // scroll during a sideways drag.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void showMenu(View menu, boolean open) {
        // A strip left open on another row is hidden before this one is shown.
        if (mOpenMenu != null && mOpenMenu != menu) mOpenMenu.setVisibility(GONE);
        menu.setVisibility(open ? VISIBLE : GONE);
        mOpenMenu = open ? menu : null;
    }

    /**
     * 每行：原来的条目 + 菜单（平时隐藏）
     */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Change notices from the wrapped adapter are passed on, so this adapter refreshes
            // too.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is built every time and the recycled view is ignored, so the inner adapter
            // is also asked with null.
            LinearLayout row = new LinearLayout(getContext());
            // Zero width with weight 1 gives the original row all the space left beside the menu.
            row.addView(mAdapter.getView(position, null, row), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            LinearLayout menuView = new LinearLayout(getContext());
            menuView.setVisibility(GONE);
            final SwipeMenu menu = new SwipeMenu();
            // The creator fills a new menu for every row, so each row's clicks report their own
            // menu object.
            mMenuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView itemView = new ImageView(getContext());
                itemView.setImageResource(item.getIcon());
                itemView.setBackgroundDrawable(item.getBackground());
                // Final copy of the loop index for the click listener.
                final int index = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener != null) mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                        // The clicked icon's parent is the strip, which is hidden and cleared as
                        // the open one.
                        showMenu((View) v.getParent(), false);
                    }
                });
                // Each icon takes the width given by its item and the strip's full height.
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            row.addView(menuView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            return row;
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
