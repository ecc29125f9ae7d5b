/*
 * Binds teacher rows (name, job, avatar, check box). Depending on a mode flag, a tap on a row
 * opens a contact page, toggles the row's checked flag, or is left to the list. The checked flags
 * live on the list items, and getCheckedIds reads them back as a comma-joined string.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.ContactInfoActivity;
import wksc.com.train.teachers.modul.MailTeacherInfo;

/**
 * 机构下的老师列表
 * type 0：点击查看联系人详情；type 1：邀请入群，可多选；type 2：选一位，由列表的点击处理
 */
public class MailTeacherAdapter extends BaseListAdapter<MailTeacherInfo> {
    private int type = 0;

    public MailTeacherAdapter(Activity context) {
        super(context);
    }

    /**
     * All rows are rebound because the mode decides both the check box visibility and each row's
     * click handler.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 选中老师的 id，以逗号分隔
     */
    public String getCheckedIds() {
        // A comma goes before every id except the first. Checked ids 3 and 7 give "3,7", and no
        // checked items give an empty string.
        StringBuilder ids = new StringBuilder();
        for (MailTeacherInfo info : mList) {
            if (info.isCheck()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(info.id);
            }
        }
        return ids.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mail_teacher_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MailTeacherInfo item = mList.get(position);
        holder.tvName.setText(item.getUserName());
        holder.tvJob.setText(item.getSchoolWork());
        Glide.with(mContext).load(item.getPhotos())
                .error(R.drawable.image_default_avatar)
                .placeholder(R.drawable.image_default_avatar)
                .centerCrop().into(holder.ivPhoto);
        holder.cbCheck.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The check state is reset from the item on every bind, because a recycled row keeps the
        // previous item's check box state.
        holder.cbCheck.setChecked(item.isCheck());
        if (type == 2) {
            // The listener from an earlier bind in another mode is removed and the row made
            // unclickable, so the list's own item click handling receives the tap.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            return convertView;
        }
        // Final local copy so the listener below updates this row's check box.
        final CheckBox cbCheck = holder.cbCheck;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // The toggle is stored on the item itself, so the choice survives scrolling
                    // and is seen by getCheckedIds.
                    item.check(!item.isCheck());
                    cbCheck.setChecked(item.isCheck());
                } else {
                    // Any type other than 1 and 2, including the default 0, opens the contact
                    // details with the item, marked "1".
                    Bundle bd = new Bundle();
                    bd.putString("type", "1");
                    bd.putParcelable("item", item);
                    Intent intent = new Intent(mContext, ContactInfoActivity.class);
                    intent.putExtras(bd);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds a row's child views, looked up once per inflated row and reused through the view tag.
     */
    static class ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvJob;
        CheckBox cbCheck;

        ViewHolder(View view) {
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvJob = (TextView) view.findViewById(R.id.tv_job);
            cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
        }
    }
}
