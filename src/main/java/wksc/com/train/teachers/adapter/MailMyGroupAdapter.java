/*
 * Lists group members from GroupMemberInfo by full name and avatar, using the same row layout as
 * GroupMemberListAdapter. A row is inflated only when none is recycled, and its views are looked
 * up every time.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.GroupMemberInfo;

/**
 * 群组成员列表
 */
public class MailMyGroupAdapter extends BaseListAdapter<GroupMemberInfo> {

    public MailMyGroupAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_member, parent, false);
        }
        GroupMemberInfo item = mList.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
        tvName.setText(item.fullName);
        // Unlike GroupMemberListAdapter, no placeholder is set, so the default avatar appears only
        // when the load fails.
        Glide.with(mContext).load(item.avatar).centerCrop().error(R.drawable.image_default_avatar).into(ivPhoto);
        return convertView;
    }
}
