/*
 * Adapts a list of CulturalCorridorInfo items into rows showing a colour bar, a title, intro text
 * and a cover image. getView reuses recycled rows by keeping a ViewHolder in the view tag, then
 * fills each field from the item at that position and loads the cover through Glide.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.CulturalCorridorInfo;

public class CulturalCorridorAdapter extends BaseListAdapter<CulturalCorridorInfo> {

    public CulturalCorridorAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when there is no recycled view. Otherwise the
        // holder stored in the tag is reused, which skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cultural_corridor, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CulturalCorridorInfo info = mList.get(position);
        // The colour is applied only when titleColor is non-empty. Color.parseColor accepts forms
        // such as "#RRGGBB".
        if (!StringUtils.isEmpty(info.titleColor)){
            holder.leftClocr.setBackgroundColor(Color.parseColor(info.titleColor));
        }
        holder.intro.setText(info.content);
        holder.title.setText(info.title);
        // The same placeholder image shows while loading and on failure. thumbnail(0.1f) first
        // shows a version at a tenth of the full size.
        Glide.with(mContext).load(info.coverUrl)
                .placeholder(R.drawable.image_no_01)
                .error(R.drawable.image_no_01)
                .thumbnail(0.1f)
                .crossFade()
                .into(holder.ivPic);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.left_clocr)
        View leftClocr;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.intro)
        TextView intro;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
