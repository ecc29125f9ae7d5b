/*
 * Shows a list of numbered question buttons grouped under question-type headers, with at most one
 * button selected through the adapter. The selection lives in two places that must agree: the
 * select flag on each OperDetaInnerModel and currentPosition. setList rebuilds currentPosition
 * from the flags. A tap, or a call to select, sets the new item's flag, clears the flag at the old
 * currentPosition and redraws. Only a tap also reports the new position to OnItemSelectListener.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.OperDetaInnerModel;

public class StudentSubAdapter extends RecyclerView.Adapter {
    private Context mContext;


    private LayoutInflater inflater;
    private List<OperDetaInnerModel> mList;
    /**
     * -1 means no item is selected; any other value is the index whose flag will be cleared on the
     * next selection.
     */
    private int currentPosition = -1;
    private OnItemSelectListener onItemSelectListener;

    public StudentSubAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The listener must be set before any number is tapped, because the click handler calls it
     * directly.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Changes only the index and not the items' select flags, so the caller has to keep the two
     * consistent.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Scans every item, so if several are flagged, the last flagged index becomes currentPosition.
     */
    public void setList(List<OperDetaInnerModel> mList) {
        this.mList = mList;
        currentPosition = -1;
        if (mList != null) {
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j).select) {
                    currentPosition = j;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = inflater.inflate(R.layout.item_stu_sub, null);
        MyViewHolder holder = new MyViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        final int position = i;
        final OperDetaInnerModel item = mList.get(i);

        // The type header is shown only on the first item of each run of equal type names. For
        // example, types A, A, B show headers at positions 0 and 2 and hide the one at 1.
        if (position > 0) {
            if (item.getQuestionTypeName().equals(mList.get(position - 1).getQuestionTypeName())) {
                holder.tv_title_type.setVisibility(View.GONE);
            } else {
                holder.tv_title_type.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_title_type.setVisibility(View.VISIBLE);
        }

        holder.tv_title_type.setText(item.getQuestionTypeName());
        // Numbers are 1-based, so position 0 displays "1".
        holder.tv_num.setText(String.valueOf(position + 1));
        if (item.select) {
            selectItem(holder);
        } else {
            unSelectItem(holder);
        }
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected number does nothing and fires no callback.
                if (!item.select) {
                    item.select = true;
                    if (currentPosition != -1) {
                        mList.get(currentPosition).select = false;
                    }
                    currentPosition = position;
                    notifyDataSetChanged();
                    // The listener is told after the redraw has been requested, using the position
                    // captured when this row was bound.
                    onItemSelectListener.onItemSelect(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 both for a null list and for an empty one.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_title_type)
        TextView tv_title_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void selectItem(MyViewHolder holder) {
        // Selected numbers get the filled shape with white text, and unselected ones get the other
        // shape with blue text. Both are reapplied on every bind because holders are recycled.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_stu_sub_select);
        holder.tv_num.setBackground(drawable);
        holder.tv_num.setTextColor(Color.parseColor("#ffffff"));
    }

    private void unSelectItem(MyViewHolder holder) {
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_stu_sub);
        holder.tv_num.setBackground(drawable);
        holder.tv_num.setTextColor(Color.parseColor("#119fea"));
    }

    /**
     * Makes the same selection change as a tap but does not notify the listener, so it suits
     * syncing the highlight from outside without a callback loop.
     */
    public void select(final int position) {

        OperDetaInnerModel item = mList.get(position);
        if (!item.select) {
            item.select = true;
            if (currentPosition != -1) {
                mList.get(currentPosition).select = false;
            }
            currentPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the 0-based list position of a number the user tapped.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}
