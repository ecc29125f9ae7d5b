/*
 * Lists attachments by name and, when canDelete is set, shows a delete icon on each row. Tapping
 * the icon removes that entry from mList and refreshes the list. It then reports the remaining
 * count to the listener set through setOnAttDeleteLister, if one is set.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.Att;

/**
 * 附件列表；可删除时每项带删除按钮，删除后回调剩余数量
 */
public class AttListAdapter extends BaseListAdapter<Att> {
    private boolean canDelete;
    private OnAttDeleteListener listener;

    public AttListAdapter(Activity context, boolean canDelete) {
        super(context);
        this.canDelete = canDelete;
    }

    public void setOnAttDeleteLister(OnAttDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_att, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position).name);
        ImageView delete = (ImageView) convertView.findViewById(R.id.iv_delete);
        // canDelete is fixed at construction, so every row shows or hides the icon the same way.
        delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position bound when this row was last drawn.
                // notifyDataSetChanged then redraws the rows, giving each listener its new
                // position. Example: deleting one of three attachments passes 2 to the listener.
                mList.remove(position);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onAttDelete(mList.size());
                }
            }
        });
        return convertView;
    }

    public interface OnAttDeleteListener {
        void onAttDelete(int total);
    }
}
