/*
 * Shows local photos in a list and lets the user pick up to nine of them. getView reuses or
 * inflates a row, loads the picture from its sdcard path with Glide, and draws the tick and a dark
 * tint from the item's isSelect flag. Tapping the image toggles the item in selectList. Callers
 * read that list with getSeletList or replace it with setSelectList. The optional OnClickListener
 * is then told which position was tapped.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.CustomGallery;

public class PhotoSelectAdapter extends BaseListAdapter<CustomGallery> {
    /**
     * Holds the picked items in tap order. Membership is tested with contains, so it relies on
     * CustomGallery equality, and the click handler caps its size at nine.
     */
    private ArrayList<CustomGallery> selectList = new ArrayList<>();
    private OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PhotoSelectAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as the view tag, so a recycled row can skip the view
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CustomGallery item = mList.get(position);
        final ImageView imgImage = holder.imgImage;
        if (item != null) {
            if(!StringUtils.isEmpty("file://" + item.sdcardPath)){
                Glide.with(mContext)
                        .load("file://" + item.sdcardPath)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.bg_img)
                        .crossFade()
                        .into(holder.imgImage);
            } else {
                holder.imgImage.setImageResource(R.drawable.image_no_01);
            }
        }
        final ImageButton imgbSelect = holder.imgbSelect;
        final ImageView imgImage2 = holder.imgImage;
        // A recycled row may still carry the tint of an earlier selected item, so the filter is
        // cleared before the state below is applied.
        holder.imgImage.setColorFilter(null);

        if (item != null && item.isSelect == true) {
            imgbSelect.setImageResource(R.drawable.pictures_selected);
            imgImage2.setColorFilter(Color.parseColor("#77000000"));
        } else {
            imgbSelect.setImageResource(R.drawable.picture_unselected);
            imgImage2.setColorFilter(null);
        }

        holder.imgImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectList.contains(item)) {
                    selectList.remove(item);
                    item.isSelect = false;
                    imgbSelect.setImageResource(R.drawable.picture_unselected);
                    imgImage2.setColorFilter(null);
                } else if (selectList.size() < 9) {
                    selectList.add(item);
                    item.isSelect = true;
                    imgbSelect.setImageResource(R.drawable.pictures_selected);
                    imgImage2.setColorFilter(Color.parseColor("#77000000"));
                } else {
                    ToastUtil.showShortMessage(mContext,"最多只能选择9张");
                }
                // The listener runs after every tap, including one refused by the limit, so a
                // listener reading getSeletList sees the list after the change.
                if(clickListener != null){
                    clickListener.onClick(position);
                }
            }
        }
        );

        return convertView;
    }

    public ArrayList<CustomGallery> getSeletList() {
        return selectList;
    }

    /**
     * Replaces the list reference itself, so later taps add to and remove from the list passed in.
     * Rows are drawn from each item's isSelect flag, while taps test membership in this list.
     */
    public void setSelectList(ArrayList<CustomGallery> selectList) {
        this.selectList = selectList;
    }

    static class ViewHolder {
        @Bind(R.id.img_image)
        ImageView imgImage;
        @Bind(R.id.imgb_select)
        ImageButton imgbSelect;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface OnClickListener{
        void onClick(int position);
    }
}
