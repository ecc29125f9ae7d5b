/*
 * Shows teaching resources in a RecyclerView through FooterAdapter, using one content row type.
 * Each bind fills title, rating, score, contributor, time and counts from a TeachResourceModel. It
 * also loads a thumbnail with Glide from the server's file endpoint, using the model's image id.
 * Titles of items with isGood 1 get an image in front, drawn by setTextColor. The constructor
 * renders the item_text layout into a 24 by 14 pixel bitmap and keeps it in a field.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TeachResourceModel;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class TeachResourceAdapter extends FooterAdapter<TeachResourceModel> {
    private Context mContext;
    private Bitmap bitmap;

    public TeachResourceAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        bitmap = getViewBitmap(24, 14);
    }

    @Override
    public boolean useFooter() {
        return true;
    }

    @Override
    public int getContentItemType(int position) {
        // There is only one content type, so every row uses the item_resource_teach layout.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_resource_teach, parent, false);
        return new ActionViewHolder(inflate);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder thisHolder = (ActionViewHolder) holder;
        TeachResourceModel teachResourceModel = (TeachResourceModel) mList.get(position);
        int isGood = teachResourceModel.getIsGood();
        // An isGood of 1 gets the styled title with the image prefix and no suffix. Any other
        // value shows title plus suffix as plain text; for example, title "Notes" with suffix
        // ".pdf" gives "Notes.pdf".
        if (isGood == 1) {
            setTextColor(thisHolder.tvTitle, teachResourceModel.getTitle());
        } else {
            thisHolder.tvTitle.setText(teachResourceModel.getTitle() + teachResourceModel.getSuffix());
        }
        thisHolder.rating_bar.setRating(Float.valueOf(teachResourceModel.getCommentScore()));
        thisHolder.commentScore.setText(teachResourceModel.getCommentScore());
        thisHolder.contributor_name.setText(teachResourceModel.getCreatorName());
        thisHolder.contributor_time.setText(teachResourceModel.getCreatedTime());
        thisHolder.comment_num.setText(teachResourceModel.getCommentCount());
        thisHolder.collect_num.setText(teachResourceModel.getCollectCount());
        // 设置图片
        String imgeUrl = RetrofitClient.getServer() + "/filesystem/file/thumbnail/"+teachResourceModel.getImgId();
        // The thumbnail URL is the server base, then /filesystem/file/thumbnail/, then the image
        // id. The unknown-file image shows while loading and again if the load fails.
        Glide.with(mContext)
                .load(imgeUrl)
                .placeholder(R.drawable.img_file_unknown)
                .error(R.drawable.img_file_unknown)
                .into(thisHolder.iv_action);
    }

    /**
     * Puts a two-character label and a space before the title. The span from 0 to 2 then draws the
     * high_quality drawable, at its own size and aligned to the baseline, in place of the label;
     * the space stays as a gap before the title.
     */
    private void setTextColor(TextView tvTitle, String string) {
        SpannableStringBuilder style = new SpannableStringBuilder("优质 " + string);
        Drawable d = mContext.getResources().getDrawable(R.drawable.high_quality);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());//设置边界
        ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        style.setSpan(imageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(style);
    }

    // Renders the item_text layout at the given size into a bitmap
    public Bitmap  getViewBitmap(int i, int h) {
        // Inflated without a parent, so the view gets its size only from the exact measure specs
        // below.
        View comBitmap = LayoutInflater.from(mContext).inflate(R.layout.item_text, null);
        Bitmap bitmap = null;
        if (comBitmap != null) {
            comBitmap.clearFocus();
            comBitmap.setPressed(false);
            // The cache flag, cache background colour and alpha are saved and then overridden so
            // the snapshot is drawn fully opaque. They are restored after the result bitmap is
            // made.
            boolean willNotCache = comBitmap.willNotCacheDrawing();
            comBitmap.setWillNotCacheDrawing(false);

            int color = comBitmap.getDrawingCacheBackgroundColor();
            comBitmap.setDrawingCacheBackgroundColor(0);
            float alpha = comBitmap.getAlpha();
            comBitmap.setAlpha(1.0f);
            // A non-zero background colour means a cache built earlier may hold it, so that cache
            // is dropped before rebuilding.
            if (color != 0) {
                comBitmap.destroyDrawingCache();
            }
            // EXACTLY forces the given size, for example 24 by 14 from the constructor. layout
            // then places the view at 0,0 with that size before the cache is drawn.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
            comBitmap.measure(widthSpec, heightSpec);
            comBitmap.layout(0, 0, i, h);
            comBitmap.buildDrawingCache();
            Bitmap cacheBitmap = comBitmap.getDrawingCache();
            // A null cache is logged with a stack trace and the method returns null.
            if (cacheBitmap == null) {
                Log.e("view.ProcessImageToBlur", "failed getViewBitmap(" + comBitmap + ")", new RuntimeException());
                return null;
            }
            // The result is created from the cache before the cache is destroyed and the saved
            // state is put back.
            bitmap = Bitmap.createBitmap(cacheBitmap);
            comBitmap.setAlpha(alpha);
            comBitmap.destroyDrawingCache();
            comBitmap.setWillNotCacheDrawing(willNotCache);
            comBitmap.setDrawingCacheBackgroundColor(color);
        }
        return bitmap;
    }

    /**
     * Holds one resource row's views. ButterKnife fills the annotated fields from the item view in
     * the constructor.
     */
    static class ActionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.rating_bar)
        RatingBar rating_bar;
        @Bind(R.id.commentScore)
        TextView commentScore;
        @Bind(R.id.contributor_name)
        TextView contributor_name;
        @Bind(R.id.contributor_time)
        TextView contributor_time;
        @Bind(R.id.comment_num)
        TextView comment_num;
        @Bind(R.id.collect_num)
        TextView collect_num;
        @Bind(R.id.iv_action)
        ImageView iv_action;

        public ActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Loads imgUrl into view, showing a tenth-size thumbnail first. image_no_03 is used as
     * placeholder and on error, and the image cross-fades in with centre cropping.
     */
    private void setImg(String imgUrl, ImageView view) {
        Glide.with(mContext).load(imgUrl)
                .thumbnail(0.1f)
                .error(R.drawable.image_no_03)
                .placeholder(R.drawable.image_no_03)
                .crossFade()
                .centerCrop()
                .into(view);
    }
}
