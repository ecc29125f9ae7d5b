/*
 * Binds a list of group members to rows that show an avatar, a full name, and either a membership
 * marker or an add checkbox. getView reuses recycled rows through a ViewHolder stored in the row's
 * tag, so each row's views are looked up only once.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;

public class AddMbTeacherAdapter extends BaseListAdapter<MyGroupMember> {

    public AddMbTeacherAdapter(Activity context) {
        super(context);
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its holder
        // attached. Otherwise the holder saved earlier is reused.
        if(view == null){
           view = inflater.inflate(R.layout.item_add_member_list,null);
           holder = new ViewHolder(view);
           view.setTag(holder);
        } else {
           holder = (ViewHolder) view.getTag();
        }
        MyGroupMember model = mList.get(position);
        // Glide loads the avatar into the circle view and falls back to the default avatar image
        // when the load fails.
        Glide.with(mContext).load(model.avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.image_default_avatar)
                .centerCrop()
                .into(holder.ivPhoto);

        holder.name.setText(model.fullName);
        // Both branches set visibility because a recycled row keeps whatever the previous member
        // left. Existing members get the fixed marker and everyone else gets the checkbox.
        if (model.isMember) {
            holder.cbMember.setVisibility(View.VISIBLE);
            holder.cbAddMember.setVisibility(View.GONE);
        } else {
            holder.cbMember.setVisibility(View.GONE);
            holder.cbAddMember.setVisibility(View.VISIBLE);
        }
        // The checkbox only mirrors isSelect; nothing here writes the checked state back to the
        // model.
        if (model.isSelect) {
            holder.cbAddMember.setChecked(true);
        } else {
            holder.cbAddMember.setChecked(false);
        }
       return view;
    }

    static class ViewHolder {
        @Bind(R.id.cb_member)
        ImageView cbMember;
        @Bind(R.id.cb_add_member)
        CheckBox cbAddMember;
        @Bind(R.id.iv_photo)
        CircleImageView ivPhoto;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
