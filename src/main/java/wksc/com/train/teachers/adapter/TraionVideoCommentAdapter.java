/*
 * Shows video comments of type TrainContentComment in a RecyclerView built on FooterAdapter, which
 * supplies the inflater and the mList of items. Each row is inflated from item_net_comment into a
 * ContentHolder, then filled with the commenter's name, date, text and round avatar. Tapping the
 * text area opens VideoMarkDetailActivity, with the whole comment passed along as a Parcelable.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.VideoMarkDetailActivity;
import wksc.com.train.teachers.modul.TrainContentComment;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class TraionVideoCommentAdapter extends FooterAdapter<TrainContentComment> {
    private Context mContext;

    public TraionVideoCommentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_net_comment, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below can keep the comment for this exact position.
        final TrainContentComment itembean = mList.get(position);
        ((ContentHolder) holder).name.setText(itembean.getUserName());
        if (!StringUtils.isEmpty(itembean.getAddDate())) {
            ((ContentHolder) holder).time.setText(itembean.getAddDate());
        }
        ((ContentHolder) holder).content.setText(itembean.getNoteContent());
        // The avatar field holds only a file identifier. The full address is the RetrofitClient
        // server base, then /filesystem/file/data/, then that identifier. The default avatar shows
        // while loading or on failure.
        Glide.with(mContext)
                .load(RetrofitClient.getServer() + "/filesystem/file/data/" + itembean.getAvatar())
                .error(R.drawable.image_default_avatar).placeholder(R.drawable.image_default_avatar).centerCrop().into(((ContentHolder) holder).circleView);
        ((ContentHolder) holder).content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoMarkDetailActivity.class);
                Bundle bundle = new Bundle();
                // VideoMarkDetailActivity must read the extra under this same TrainContentComment
                // key.
                bundle.putParcelable("TrainContentComment", itembean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * There is only one content type, so viewType in onCreateContentItemViewHolder is always 0.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.circle_view)
        CircleImageView circleView;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tv_content)
        TextView content;
        @Bind(R.id.content_layout)
        RelativeLayout content_layout;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
