/*
 * Shows one list row per class or group member, with avatar, full name and a checkbox that mirrors
 * the member's isSelect flag. getView reuses a recycled row by reading its ViewHolder from the
 * view tag. Otherwise it inflates item_at_child and stores a new holder in that tag, so later
 * calls for the same view skip the id lookups.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClsOrGroupMenberInfo;

public class AtChildAdapter extends BaseListAdapter<ClsOrGroupMenberInfo> {

    public AtChildAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_at_child, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClsOrGroupMenberInfo info = mList.get(position);

        holder.tvName.setText(info.fullName);
        // Glide shows the default avatar while loading and when the load fails. It first loads a
        // thumbnail at 10% size, then cross-fades in the full image, cropped to fill the circular
        // view.
        Glide.with(mContext).load(info.avatar)
                .error(R.drawable.image_default_avatar)
                .placeholder(R.drawable.image_default_avatar)
                .thumbnail(0.1f).crossFade()
                .centerCrop().into(holder.ivPhoto);
        // The box is set in both cases because recycled rows keep their previous checked state.
        if (info.isSelect) {
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_photo)
        CircleImageView ivPhoto;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.cb_select)
        CheckBox cbSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
