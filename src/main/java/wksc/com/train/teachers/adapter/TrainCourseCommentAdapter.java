/*
 * Binds course comment records to RecyclerView rows through the FooterAdapter base, which supplies
 * the inflater and the mList of items. onCreateContentItemViewHolder inflates one row layout and
 * wraps it in ContentHolder, where ButterKnife looks up the views once. onBindContentItemView then
 * fills those views from the comment at the given position: name, formatted time, HTML content,
 * avatar and a colored rating label.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.utils.DateUtil;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TrainCourseComment;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TrainCourseCommentAdapter extends FooterAdapter<TrainCourseComment> {
    /**
     * Kept for Glide loads and resource lookups during binding.
     */
    private Context mContext;

    public TrainCourseCommentAdapter(Context context) {
        super(context);
        mContext=context;
    }
    @Override
    public boolean useFooter() {
        // Returns false for the base adapter's footer check in every case.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the parent is
        // still passed so the row's layout params are built for it.
        View view=inflater.inflate(R.layout.item_train_course_comment,parent,false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        TrainCourseComment item=mList.get(position);
        if (item.name!=null){
            ((ContentHolder)holder).name.setText(item.name);
        }
        if (item.dateTime!=null){
            ((ContentHolder)holder).time.setText(DateUtil.getTimestampString(item.dateTime));
        }
        if (item.content!=null){
            // The content is parsed as HTML, so markup in a comment shows as styled text instead
            // of raw tags.
            CharSequence charSequence=Html.fromHtml(item.content);
            ((ContentHolder)holder).content.setText(charSequence);
        }
        if (!StringUtils.isEmpty(item.headImage)){
           // If the load fails, Glide shows the default avatar, and centerCrop fills the circular
           // view.
           Glide.with(mContext).load(item.headImage).error(R.drawable.image_default_avatar)
                   .centerCrop().into(((ContentHolder)holder).headImage);
        }else {
            // Clearing cancels any Glide request still pending on this recycled view, so an
            // earlier row's avatar cannot arrive after the default is set.
            Glide.clear(((ContentHolder)holder).headImage);
            ((ContentHolder)holder).headImage.setImageResource(R.drawable.image_default_avatar);
        }
        if (!StringUtils.isBlank(item.commentsType)){
            // Matches the rating text exactly: 好评 (good) gets a red flower and red text, 中评
            // (neutral) a yellow flower and yellow text, 差评 (bad) a gray flower and dark text.
            if (item.commentsType.equals("好评")){
                ((ContentHolder)holder).commentLevel.setText("好评");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_flower_red_press);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first or the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ContentHolder)holder).commentLevel.setCompoundDrawables(drawable, null, null, null);
                ((ContentHolder)holder).commentLevel.setTextColor(Color.parseColor("#fb4747"));
            }else if (item.commentsType.equals("中评")){
                ((ContentHolder)holder).commentLevel.setText("中评");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_flower_yellow_pres);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ContentHolder)holder).commentLevel.setCompoundDrawables(drawable, null, null, null);
                ((ContentHolder)holder).commentLevel.setTextColor(Color.parseColor("#ffae00"));
            }else if(item.commentsType.equals("差评")){
                ((ContentHolder)holder).commentLevel.setText("差评");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_flower_gray_press);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ContentHolder)holder).commentLevel.setCompoundDrawables(drawable, null, null, null);
                ((ContentHolder)holder).commentLevel.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
    @Override
    public int getContentItemType(int position) {
        // There is only one view type, so onCreateContentItemViewHolder ignores viewType.
        return 0;
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.comment_level)
        TextView commentLevel;
        @Bind(R.id.circle_view)
        CircleImageView headImage;
        public ContentHolder(View itemView) {
            super(itemView);
            // Fills each @Bind field from itemView by its view id; the holder's fields stay null
            // until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
