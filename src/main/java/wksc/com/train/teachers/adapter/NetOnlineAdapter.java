/*
 * Shows a list of NetComment entries in a RecyclerView. Each row reads "sender:content", with the
 * sender part in gray and the content in black, next to an avatar loaded with Glide. The base
 * FooterAdapter supplies mList and inflater. This adapter turns the footer off and reports one
 * content view type, so every row goes through onCreateContentItemViewHolder and
 * onBindContentItemView. ContentHolder binds its two views with ButterKnife when it is
 * constructed.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.NetComment;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class NetOnlineAdapter extends FooterAdapter<NetComment> {
    private Context mContext;

    public NetOnlineAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public boolean useFooter() {
        // Returning false tells FooterAdapter to add no footer row, so the only rows are the
        // content items.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_net_online, parent, false);
        ContentHolder holder = new ContentHolder(view);
        return holder;
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        NetComment data = mList.get(position);
        // The colon belongs to the title, so the gray span covers it. For fromName "Ann" and
        // content "hi", the text is "Ann:hi": gray spans 0–4 and black spans 4–6.
        String title = data.getFromName() + ":";
        String content = data.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(title + content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GRAY);
        builder.setSpan(redSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(foregroundColorSpan, title.length(), title.length() + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ContentHolder) holder).contentTitle.setText(builder);
        if (!StringUtils.isEmpty(data.getAvar())) {
            Glide.with(mContext).load((data.getAvar()))
                    .centerCrop()
                    .into(((ContentHolder) holder).ivCover);
        } else {
            // Holders are recycled, so any pending or earlier Glide load is cleared here. Without
            // this, a row with no avatar could show another row's image.
            Glide.clear(((ContentHolder) holder).ivCover);
            ((ContentHolder) holder).ivCover.setImageDrawable(null);
        }
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses type 0, so one holder layout serves the whole list.
        return 0;
    }


    static class ContentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.content_title)
        TextView contentTitle;
        @Bind(R.id.circle_view)
        CircleImageView ivCover;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
