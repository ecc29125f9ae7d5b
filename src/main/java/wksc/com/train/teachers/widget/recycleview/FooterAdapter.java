/*
 * Wraps a subclass's content items in a RecyclerView adapter. When useFooter() is true and the
 * list is not empty, it appends one extra footer row after them. Item count, view type and binding
 * all check for that last position and send everything else to the abstract content methods. The
 * footer's look comes from three flags and footerState, and each setter refreshes the whole list.
 * OnRecyclerItemClickListener ignores footer rows.
 */
package wksc.com.train.teachers.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带“加载更多”底部栏的 RecyclerView 适配器，子类只管内容项
 */
public abstract class FooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Content view types returned by getContentItemType must differ from this value, or a content
     * row would be built as a footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    protected Context mContext;
    protected LayoutInflater inflater;
    protected List<T> mList = new ArrayList<>();

    private boolean canLoadMore = true;
    private boolean showNotify = true;
    /**
     * The footer reads this flag inverted: true means the last load has ended, as setIsLoading
     * describes.
     */
    private boolean isLoading = false;
    // 0 加载中，1 没有更多
    private int footerState = 0;

    public FooterAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public abstract boolean useFooter();

    public abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentItemView(RecyclerView.ViewHolder holder, int position);

    public abstract int getContentItemType(int position);

    public void setList(List<T> list) {
        // Keeps the given list itself, and later addData calls append into that list.
        mList = list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mList;
    }

    public void addData(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // Keeps footerState in step: 0 while more can load, 1 once the end is reached.
        footerState = canLoadMore ? 0 : 1;
        notifyDataSetChanged();
    }

    /** 是否显示“没有更多数据了”的提示 */
    public void setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
        notifyDataSetChanged();
    }

    /** 传 true 表示本次加载已结束（成功或失败），底部不再转圈 */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        // There is no footer for an empty or null list, so an empty screen shows no loading row.
        return useFooter() && mList != null && mList.size() > 0;
    }

    @Override
    public int getItemCount() {
        int count = mList == null ? 0 : mList.size();
        // e.g. 10 items with a footer give 11 rows, with the footer at position 10.
        return hasFooter() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mList.size(), one past the last content item.
        if (hasFooter() && position == mList.size()) {
            return TYPE_FOOTER;
        }
        return getContentItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent.getContext());
        }
        return onCreateContentItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checks the holder type rather than the position; FooterHolder instances come only from
        // the footer branch of onCreateViewHolder.
        if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            // While more can load: with isLoading false the spinner shows next to the loading
            // text; with isLoading true the spinner hides and the pull-up prompt shows.
            if (footerState == 0 && canLoadMore) {
                footer.itemView.setVisibility(View.VISIBLE);
                footer.progress.setVisibility(isLoading ? View.GONE : View.VISIBLE);
                footer.text.setText(isLoading ? "上拉加载更多" : "正在加载...");
            } else if (showNotify) {
                footer.itemView.setVisibility(View.VISIBLE);
                footer.progress.setVisibility(View.GONE);
                footer.text.setText("没有更多数据了");
            } else {
                // INVISIBLE rather than GONE, so the row keeps its height.
                footer.itemView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        onBindContentItemView(holder, position);
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progress;
        TextView text;

        FooterHolder(Context context) {
            // The footer layout is built in code, so no layout resource is needed.
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            // 10dp in pixels, e.g. 30px at density 3.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(pad, pad, pad, pad);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            text = new TextView(context);
            text.setPadding(pad, 0, 0, 0);
            text.setTextColor(0xff999999);
            layout.addView(progress);
            layout.addView(text);
        }
    }
}
