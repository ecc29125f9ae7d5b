/*
 * Lists MailClassStudentInfo members, each row showing the full name and an avatar that Glide
 * loads from the item's avatar value.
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
import wksc.com.train.teachers.modul.MailClassStudentInfo;

/**
 * 已读 / 未读的成员
 */
public class ReadAdapter extends BaseListAdapter<MailClassStudentInfo> {

    public ReadAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_read, parent, false);
        }
        MailClassStudentInfo item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.fullName);
        // The default avatar shows while loading and again if the load fails; centerCrop fills the
        // photo view without distorting the picture.
        Glide.with(mContext).load(item.avatar)
                .error(R.drawable.image_default_avatar)
                .placeholder(R.drawable.image_default_avatar)
                .centerCrop().into((ImageView) convertView.findViewById(R.id.iv_photo));
        return convertView;
    }
}
