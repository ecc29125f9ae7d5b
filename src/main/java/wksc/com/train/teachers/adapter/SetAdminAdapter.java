/*
 * Renders each group member as a row for choosing administrators. The row shows an avatar, a name,
 * a relationship line and an optional class line taken from userType, plus a title badge and
 * checkbox visibility taken from role. Rows are recycled through a ViewHolder kept in the view's
 * tag, so each bind first resets the fields that vary before applying the member's values. The
 * checkbox state mirrors member.isSetAdmin on every bind.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClassGroupMemberInfo;

public class SetAdminAdapter extends BaseListAdapter<ClassGroupMemberInfo> {
    public SetAdminAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag is reused, which avoids repeated view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_set_admin, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mList is the list held by the base adapter, indexed by the row position.
        ClassGroupMemberInfo member = mList.get(position);
        // Caches the avatar at every disk-cache level and falls back to the default avatar
        // drawable when loading fails.
        Glide.with(mContext).load(member.avatar).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.image_default_avatar).centerCrop().into(holder.cirimgUser);
        holder.name.setText(member.fullName);
        String type = member.userType;
        // Recycled rows keep the previous member's text and visibility, so these are cleared
        // before the type checks; any userType other than "2" or "3" then leaves them blank and
        // hidden.
        holder.relationship.setText("");
        holder.gradle.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(type)) {
            if (type.equals("2")) {
                holder.relationship.setText("老师");
                holder.gradle.setVisibility(View.GONE);
            } else if (type.equals("3")) {
                // For example, studentFullName "Li" and relationship "父亲" give "Li的父亲", with the
                // class name shown underneath.
                holder.relationship.setText(member.studentFullName + "的" + member.relationship);
                holder.gradle.setText(member.className);
                holder.gradle.setVisibility(View.VISIBLE);
            }
        }
        String roal = member.role;
        // The badge is hidden by default so an empty role leaves no stale badge from a recycled
        // row.
        holder.tvTitle.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(roal)) {
            if (roal.equals("90")) {
                holder.tvTitle.setText("管理员");
                holder.cbMember.setVisibility(View.VISIBLE);
                holder.tvTitle.setBackgroundResource(R.drawable.green_strock_solid);
                holder.tvTitle.setVisibility(View.VISIBLE);
            } else if (roal.equals("99")) {
                holder.tvTitle.setText("所有者");
                // INVISIBLE rather than GONE keeps the checkbox's space, so the "99" row lines up
                // with the others while it cannot be ticked.
                holder.cbMember.setVisibility(View.INVISIBLE);
                holder.tvTitle.setBackgroundResource(R.drawable.yello_stroke_solid);
                holder.tvTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvTitle.setVisibility(View.GONE);

                holder.cbMember.setVisibility(View.VISIBLE);
            }
        }
        holder.cbMember.setChecked(member.isSetAdmin);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.cb_member)
        CheckBox cbMember;
        @Bind(R.id.cirimg_user)
        CircleImageView cirimgUser;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.gradle)
        TextView gradle;
        @Bind(R.id.relationship)
        TextView relationship;
        @Bind(R.id.above)
        RelativeLayout above;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
