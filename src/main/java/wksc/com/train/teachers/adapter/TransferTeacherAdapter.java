/*
 * Lists ClassGroupMemberInfo members in a ListView-style adapter built on BaseListAdapter, which
 * supplies mList, mContext and the inflater. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag, and fills each row with the member's avatar and full name.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClassGroupMemberInfo;

public class TransferTeacherAdapter extends BaseListAdapter<ClassGroupMemberInfo>{

    /**
     * Starts true, and only setEditModel changes it.
     */
    private boolean isEdit=true;//是否是编辑状态

    public TransferTeacherAdapter(Activity context) {
        super(context);
    }


    private void setEditModel(boolean isEdit){
        this.isEdit = isEdit;
    }


    @Override
    public View getView( int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A row is inflated and its holder stored as the tag only when no recycled view is passed
        // in. Otherwise the stored holder is reused, so view lookups run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_transfer_teacner, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ClassGroupMemberInfo item = mList.get(position);

        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk.
        Glide.with(mContext).load(item.avatar).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().error(R.drawable.image_default_avatar).into(viewHolder.ivPhoto);

        viewHolder.name.setText(item.fullName);

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv_photo)
        ImageView ivPhoto;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
