/*
 * Lists the user's course videos in a RecyclerView built on FooterAdapter, with the footer turned
 * off and one content view type. Each row shows the video name, an organizer line formatted from a
 * string resource, and a cover image loaded by Glide. Rows read their MyCourseVideoInfo from the
 * base class's mList by position.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.MyCourseVideoInfo;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class MyCourseaAdapter extends FooterAdapter<MyCourseVideoInfo> {

    private Context mContext;


    public MyCourseaAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater supplied by the base adapter rather than one taken from the parent's
        // context.
        View view = inflater.inflate(R.layout.item_my_course, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        MyCourseVideoInfo item = mList.get(position);
        CourseViewHolder thisHolder = (CourseViewHolder) holder;
        thisHolder.tvVideoName.setText(item.videoName);
        // R.string.organizer is a format string whose placeholder is filled with the item's
        // fullName.
        thisHolder.tvOrganizer.setText(mContext.getResources().getString(R.string.organizer, item.fullName));

        // Glide first shows a 10% size thumbnail and image_no_03 while loading or after a failure.
        // It then cross-fades in the center-cropped cover. Loading into the same ImageView cancels
        // any earlier request for it, so recycled rows do not show a previous item's cover.
        Glide.with(mContext)
                .load(item.imgUrl).thumbnail(0.1f).error(R.drawable.image_no_03)
                .placeholder(R.drawable.image_no_03)
                .crossFade()
                .centerCrop()
                .into(thisHolder.ivCover);
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    /**
     * ButterKnife fills the cover, name and organizer views when the holder is constructed, and
     * each id must exist in item_my_course.
     */
    static class CourseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_video_name)
        TextView tvVideoName;
        @Bind(R.id.tv_organizer)
        TextView tvOrganizer;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
