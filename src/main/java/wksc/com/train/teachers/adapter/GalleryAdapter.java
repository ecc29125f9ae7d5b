/*
 * Shows gallery items as image cells, reusing each cell's holder from its tag. sdcardPath decides
 * what a cell shows: a path with a slash loads that file, and a path without one shows the
 * add-button drawable.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.CustomGallery;

public class GalleryAdapter extends BaseListAdapter<CustomGallery> {

    public GalleryAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.gallery_pic_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        String imgPath = mList.get(position).sdcardPath;
        ImageView imgQueue = holder.imgQueue;
        // With an empty path nothing is loaded, so a reused cell keeps the image it showed before.
        if (!StringUtils.isEmpty(imgPath)) {
            // 不含路径分隔符时，路径为资源id
            if (imgPath.indexOf("/") == -1) {
                int res = Integer.parseInt(imgPath);
                String sResPath = "drawable://" + res;
                Glide.with(mContext).load(R.drawable.btn_add).into(holder.imgQueue);
            } else {
                if (!StringUtils.isEmpty(mList.get(position).sdcardPath))
                    Glide.with(mContext).load("file://" + mList.get(position).sdcardPath).centerCrop().placeholder(R.drawable.image_no_01).error(R.drawable.image_no_01).crossFade().into(holder.imgQueue);
                else
                    holder.imgQueue.setImageResource(R.drawable.bg_img);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgQueue)
        ImageView imgQueue;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
