/*
 * Binds MyCource news items to cells that show a title and a picture loaded by Glide, and opens
 * NewsDatailActivity for the tapped item. It fills FooterAdapter's hooks with no footer and one
 * content view type, so every cell is inflated from the same layout and then bound by position.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.NewsDatailActivity;
import wksc.com.train.teachers.modul.MyCource;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

/**
 * 首页横向新闻条
 */
public class MyCourseAdapter extends FooterAdapter<MyCource> {

    public MyCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_main_course, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        final MyCource item = mList.get(position);
        CourseViewHolder thisHolder = (CourseViewHolder) holder;
        thisHolder.tvTitle.setText(item.getTitle());
        // The same drawable serves as placeholder while loading and as fallback on failure, so a
        // cell never shows an empty frame or its previous picture.
        Glide.with(mContext).load(item.getNewImg())
                .error(R.drawable.image_no_03)
                .placeholder(R.drawable.image_no_03)
                .centerCrop()
                .into(thisHolder.ivPic);
        // The listener is set again on every bind, so a recycled holder opens the item it now
        // shows; item is final so the anonymous listener can capture it.
        thisHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDatailActivity.class);
                intent.putExtra("url", item.getNewsUrl());
                intent.putExtra("title", item.getTitle());
                // Passing the whole item needs MyCource to be Parcelable or Serializable, since
                // only those putExtra overloads accept such an object.
                intent.putExtra("MyCource", item);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
