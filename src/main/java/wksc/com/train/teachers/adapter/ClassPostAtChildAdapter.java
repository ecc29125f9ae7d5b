/*
 * Shows the members mentioned in a class post, each row with full name and avatar. A row view is
 * inflated only when none is recycled. Both views are looked up on every call, and Glide loads
 * info.avatar as given.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClsOrGroupMenberInfo;

/**
 * 发布班级动态时@的成员(头像和姓名)
 */
public class ClassPostAtChildAdapter extends BaseListAdapter<ClsOrGroupMenberInfo> {

    public ClassPostAtChildAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_post_at_child, parent, false);
        }
        ClsOrGroupMenberInfo info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.fullName);
        // The default avatar shows while loading and replaces the image if the load fails. Loading
        // into a reused view also drops the earlier Glide request for that view.
        Glide.with(mContext).load(info.avatar)
                .error(R.drawable.image_default_avatar)
                .placeholder(R.drawable.image_default_avatar)
                .centerCrop().into((CircleImageView) convertView.findViewById(R.id.iv_photo));
        return convertView;
    }
}
