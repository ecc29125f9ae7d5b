/*
 * Fills a grid of selected group members, each cell showing an avatar and a name. An entry flagged
 * isAddBtn is drawn as the add button instead of a member. Cells are recycled through a ViewHolder
 * stored in the view's tag; mList and inflater come from BaseListAdapter.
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
 * 创建分组/群组时已选成员的头像网格，最后一项是添加按钮
 */
public class AddGroupAdapter extends BaseListAdapter<MyGroupMember> {

    public AddGroupAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_group_member, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyGroupMember item = mList.get(position);
        if (item.isAddBtn) {
            // 添加按钮的 avatar 存的是图片资源 id
            holder.ivPhoto.setImageResource(Integer.parseInt(item.avatar));
            // Clearing the name matters because a recycled cell may still show a member's name.
            holder.tvName.setText("");
        } else {
            Glide.with(mContext).load(item.avatar)
                    .error(R.drawable.image_default_avatar)
                    .placeholder(R.drawable.image_default_avatar)
                    .centerCrop().into(holder.ivPhoto);
            holder.tvName.setText(item.fullName);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPhoto;
        TextView tvName;

        ViewHolder(View view) {
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
