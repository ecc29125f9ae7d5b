/*
 * Fills a grid of participant avatars for shared lesson preparation, one image per
 * CooperativeParticipantInfo. A cell is inflated only when no recycled view is given.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.CooperativeParticipantInfo;
import wksc.com.train.teachers.retrofit.RetrofitClient;

/**
 * 协同备课参与人头像网格
 */
public class CooperativeImgAdapter extends BaseListAdapter<CooperativeParticipantInfo> {

    public CooperativeImgAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cooperative_img, parent, false);
        }
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
        // The thumbnail URL is the server base, then "/filesystem/file/thumbnail/", then the
        // participant's image value. The default avatar shows while loading and on failure.
        Glide.with(mContext).load(RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + mList.get(position).image)
                .error(R.drawable.image_default_avatar)
                .placeholder(R.drawable.image_default_avatar)
                .centerCrop().into(ivPhoto);
        return convertView;
    }
}
