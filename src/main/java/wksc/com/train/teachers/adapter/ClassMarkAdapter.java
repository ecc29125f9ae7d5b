/*
 * Supplies RecyclerView rows for a list of TrainCourseContentInfo items without a footer row,
 * inflating item_class_mark for every position under a single view type.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TrainCourseContentInfo;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class ClassMarkAdapter extends FooterAdapter<TrainCourseContentInfo> {
    private Context mContext;
    public ClassMarkAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public boolean useFooter() {
        // Returning false tells FooterAdapter to leave its footer row out of this list.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply and the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_class_mark, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    @Override
    public void onBindContentItemView(final RecyclerView.ViewHolder holder, final int position) {

    }

    static class ContentHolder extends RecyclerView.ViewHolder {

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
