/*
 * Shows a list of Organization entries as a row of titles and draws the last entry differently
 * from the rest. The FooterAdapter base provides mList, the inflater and mContext. No footer is
 * used, and every row has the same view type.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.Organization;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class OrganizationTitleAdapter extends FooterAdapter<Organization> {
    public OrganizationTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_org_title, parent, false);
        TitleViewHolder holder = new TitleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        Organization data = mList.get(position);
        ((TitleViewHolder) holder).title.setText(data.getOrgName());
        // The last entry hides the right icon and uses the show_content color, while every other
        // entry shows the icon with the statusbar_bg color. Both branches set both properties
        // because holders are recycled, and a holder reused at another position must undo the
        // last-entry styling.
        if (position == mList.size() - 1) {
            ((TitleViewHolder) holder).icRight.setVisibility(View.GONE);
            ((TitleViewHolder) holder).title.setTextColor(mContext.getResources().getColor(R.color.show_content));
        } else {
            ((TitleViewHolder) holder).icRight.setVisibility(View.VISIBLE);
            ((TitleViewHolder) holder).title.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
        }
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }


    /**
     * ButterKnife.bind fills icRight and title from the row view when the holder is built.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ic_right)
        ImageView icRight;
        @Bind(R.id.title)
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
