/*
 * Backs a ListView of system messages, using the SystemMsgItem list held in mList by
 * BaseListAdapter. getView reuses rows through a ViewHolder stored as the row's tag. It fills in
 * time, content and source, then picks the mark icon and title colour from the item's read and
 * mark strings. setEdit flips a shared flag and redraws the list so that the selection icon shows
 * or hides. Each item's own isCheck picks the checked or unchecked image.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.SystemMsgItem;

public class SystemMsgAdapter extends BaseListAdapter<SystemMsgItem> {
    private Context mContext;
    private boolean isEdit = false;
    private boolean isAllCheck = false;

    public SystemMsgAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps mark to a type: "1" gives 1, while "0", null or any other string gives 0. For
        // example, mark "2" matches no case and stays 0.
        int type = 0;
        SystemMsgItem msg = mList.get(position);
        if (null != msg.mark)
            switch (msg.mark) {
                case "1":
                    type = 1;
                    break;
                case "0":
                    type = 0;
                    break;
            }
        return type;
    }

    public void setEdit(boolean isEdit) {
        // The redraw is needed because getView reads isEdit for every visible row.
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean allCheck) {
        isAllCheck = allCheck;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when there is nothing to recycle. The holder is kept in the
            // tag so later calls skip the view lookups.
            convertView = inflater.inflate(R.layout.item_system_msg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SystemMsgItem item = mList.get(position);
        // Visibility and image are set on every call because a recycled row still shows the state
        // of the item it held before.
        if (isEdit) {
            viewHolder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cbSelect.setVisibility(View.GONE);
        }
        if (item.isCheck) {
            viewHolder.cbSelect.setImageResource(R.drawable.ic_checked);
        } else {
            viewHolder.cbSelect.setImageResource(R.drawable.ic_uncheck);
        }
        viewHolder.time.setText(item.time);
        viewHolder.title.setText(item.content);
        // The item's source is inserted into the system_msg_from format string.
        viewHolder.from.setText(mContext.getString(R.string.system_msg_from, item.source));
        // When read is null or empty this whole block is skipped, so ivMark and the title colour
        // are not touched for that row.
        if (!StringUtils.isEmpty(item.read)) {
            // A read value of "0" shows the unread icon with a dark title. Any other non-empty
            // value dims the title and shows the star only when mark is "1"; otherwise the icon
            // goes INVISIBLE and keeps its space.
            if (item.read.equals("0")) {
                viewHolder.ivMark.setImageResource(R.drawable.ic_unread);
                viewHolder.ivMark.setVisibility(View.VISIBLE);
                viewHolder.title.setTextColor(Color.parseColor("#333333"));
            } else {
                viewHolder.title.setTextColor(Color.parseColor("#666666"));
                if (!StringUtils.isEmpty(item.mark) && item.mark.equals("1")) {
                    viewHolder.ivMark.setImageResource(R.drawable.ic_star_small);
                    viewHolder.ivMark.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivMark.setVisibility(View.INVISIBLE);
                }
            }
        }

        return convertView;
    }

    private void setReadColor(String readStr, TextView view) {
        // Only "1" picks the lighter grey; null, empty or any other value gives the darker one.
        if (!StringUtils.isEmpty(readStr) && readStr.equals("1")) {
            view.setTextColor(Color.parseColor("#666666"));
        } else {
            view.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields from the view passed to the
     * constructor.
     */
    static class ViewHolder {
        @Bind(R.id.cb_select)
        ImageView cbSelect;
        @Bind(R.id.iv_mark)
        ImageView ivMark;
        @Bind(R.id.arrow_right)
        ImageView arrowRight;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.view_title)
        RelativeLayout viewTitle;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.from)
        TextView from;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
