/*
 * Fills each row of a member list where members can be marked for deletion. For each member,
 * getView shows a checkbox that follows the model's delete flag, an avatar loaded through Glide,
 * the name, a relationship line chosen by user type, and a role badge chosen by role. Rows are
 * recycled through a ViewHolder stored as the view's tag. Every branch therefore sets visibility
 * and text explicitly, so values from an earlier member do not linger.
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

public class DeleteMemberAdapter extends BaseListAdapter<ClassGroupMemberInfo> {

    public DeleteMemberAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder saved in
        // the tag is reused and no further lookups are done.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_delete_member,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassGroupMemberInfo model = mList.get(position);
        // Role "99" hides the checkbox so the owner cannot be picked. INVISIBLE keeps its space,
        // so the rest of the row stays aligned with other rows.
        if (!StringUtils.isEmpty(model.role) && model.role.equals("99")) {
            holder.cbMember.setVisibility(View.INVISIBLE);
        } else  {
            holder.cbMember.setVisibility(View.VISIBLE);
        }
        // The checked state is set on every call, because a recycled checkbox could still show the
        // previous member's state.
        if (model.delete) {
            holder.cbMember.setChecked(true);
        } else {
            holder.cbMember.setChecked(false);
        }
        // On load failure the default avatar drawable is shown, and ALL caches both the source and
        // the transformed image on disk.
        Glide.with(mContext).load(model.avatar).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.image_default_avatar).centerCrop().into(holder.cirimgUser);
        //如果是老师显示老师 如果是家长的话 显示：学生姓名+关系
        holder.name.setText(model.fullName);
        String typeFlag = model.userType;
        // Both fields are reset before branching, so an empty userType or any other value leaves
        // an empty relationship and a hidden class line. For example, type "3" with student "A"
        // and relationship "B" shows "A的B" plus the class name.
        holder.relationship.setText("");
        holder.gradle.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(typeFlag)) {
            if (typeFlag.equals("2")) {
                //老师
                holder.relationship.setText("老师");
                holder.gradle.setVisibility(View.GONE);
            } else if (typeFlag.equals("3")) {
                //家长
                holder.relationship.setText(model.studentFullName + "的" + model.relationship);
                holder.gradle.setText(model.className);
                holder.gradle.setVisibility(View.VISIBLE);
            }
        }
        String roal = model.role;
        // The badge starts hidden and is shown only for role "90" (administrator, green
        // background) or "99" (owner, yellow background). An empty role keeps it hidden.
        holder.tvTitle.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(roal)) {
            if (roal.equals("90")) {
                holder.tvTitle.setText("管理员");
                holder.tvTitle.setBackgroundResource(R.drawable.green_strock_solid);
                holder.tvTitle.setVisibility(View.VISIBLE);
            } else if (roal.equals("99")) {
                holder.tvTitle.setText("所有者");
                holder.tvTitle.setBackgroundResource(R.drawable.yello_stroke_solid);
                holder.tvTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * Holds the row's views, filled by ButterKnife in the constructor, so getView does not search
     * the layout again.
     */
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
