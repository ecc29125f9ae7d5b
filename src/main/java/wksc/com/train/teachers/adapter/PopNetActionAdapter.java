/*
 * Renders NetActionKey options in a popup list, each row showing the option's value and, when the
 * item's isSelected flag is set, a primary-coloured name and a check mark. Selection lives in the
 * items themselves, so code that flips isSelected and then notifies the adapter redraws the marks;
 * there is no footer and only one view type.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.NetActionKey;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

/**
 * 网络研修“活动类型/组织形式”下拉选项
 */
public class PopNetActionAdapter extends FooterAdapter<NetActionKey> {

    public PopNetActionAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pop_net_action, parent, false);
        return new PopViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        NetActionKey item = mList.get(position);
        PopViewHolder thisHolder = (PopViewHolder) holder;
        thisHolder.tvName.setText(item.value);
        // Text colour and check mark read the same flag, so they stay in step, and both are set on
        // every bind, which clears marks left on a recycled holder.
        thisHolder.tvName.setTextColor(mContext.getResources().getColor(item.isSelected ? R.color.colorPrimary : R.color.text_black));
        // INVISIBLE rather than GONE keeps the icon's space, so names don't shift when selection
        // changes.
        thisHolder.ivCheck.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    static class PopViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivCheck;

        public PopViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
