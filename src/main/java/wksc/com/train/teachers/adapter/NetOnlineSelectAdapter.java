/*
 * Feeds a RecyclerView a list of NetComment.UsersBean entries, each shown as a name beside a round
 * avatar loaded by Glide. The FooterAdapter base supplies the inflater and the list mList, and it
 * calls the content-item hooks overridden here. Because useFooter returns false, only content rows
 * appear, and all of them share one view type.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.NetComment;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class NetOnlineSelectAdapter extends FooterAdapter<NetComment.UsersBean> {
    private Context mContext;

    public NetOnlineSelectAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row its layout params and leaves
        // attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.item_net_online, parent, false);
        ContentHolder holder = new ContentHolder(view);
        return holder;
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        NetComment.UsersBean data = mList.get(position);
        ((ContentHolder) holder).contentTitle.setText(data.getName());
        // The default avatar fills the view while the image loads and stays there if the load
        // fails. centerCrop scales the image to fill the round view.
        Glide.with(mContext).load((data.getAvar()))
                .error(R.drawable.image_default_avatar).placeholder(R.drawable.image_default_avatar)
                .centerCrop()
                .into(((ContentHolder) holder).ivCover);
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }


    /**
     * ButterKnife.bind fills both annotated fields from the row view in the constructor, so they
     * are set before any bind call.
     */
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
