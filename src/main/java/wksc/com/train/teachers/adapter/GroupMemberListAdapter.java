/*
 * Lists group members by full name and avatar. A row is inflated only when no recycled view is
 * given, and its two views are looked up on every call.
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
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;

/**
 * 群成员列表：头像和姓名
 */
public class GroupMemberListAdapter extends BaseListAdapter<MyGroupMember> {

    public GroupMemberListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_member, parent, false);
        }
        MyGroupMember item = mList.get(position);
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(item.fullName);
        // Glide loads avatar as given and shows the default avatar while loading and if the load
        // fails. The new request on the same view replaces any request left over from recycling.
        Glide.with(mContext).load(item.avatar)
                .error(R.drawable.image_default_avatar)
                .placeholder(R.drawable.image_default_avatar)
                .centerCrop().into(ivPhoto);
        return convertView;
    }
}
