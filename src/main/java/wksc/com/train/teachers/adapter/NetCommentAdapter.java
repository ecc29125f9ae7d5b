/*
 * Shows a list of video comments in a RecyclerView, one row per VideoCommentInfo, with the
 * commenter's name, formatted creation time, text and a round avatar. Items come from mList in the
 * FooterAdapter base, which also supplies the inflater. The footer is turned off, and every item
 * reports view type 0, so ContentHolder is the only holder type the adapter creates.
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
import com.dev.commonlib.utils.DateUtil;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.VideoCommentInfo;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class NetCommentAdapter extends FooterAdapter<VideoCommentInfo> {

    private Context mContext;

    public NetCommentAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public boolean useFooter() {
        // Tells the base adapter not to add a footer row after the comments.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_net_comment,parent,false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        VideoCommentInfo item=mList.get(position);
        ((ContentHolder)holder).name.setText(item.commentatorName);
        // Only a non-empty createTime is passed to DateUtil for formatting.
        if(!StringUtils.isEmpty(item.createTime)){
            ((ContentHolder)holder).time.setText(DateUtil.getTimestampString(item.createTime));
        }
        ((ContentHolder)holder).content.setText(item.content);
        if(!StringUtils.isEmpty(item.accountAvatar)){
            // The avatar URL is the server base followed by the thumbnail path and the avatar id;
            // for example, avatar "abc" loads <server>/filesystem/file/thumbnail/abc. centerCrop
            // fills the round view.
            Glide.with(mContext).load(RetrofitClient.getServer() + "/filesystem/file/thumbnail/"+item.accountAvatar)
                    .centerCrop().into(((ContentHolder)holder).circleView);
        }else{
            // Clearing any pending Glide load and the drawable keeps a recycled holder from
            // showing the previous row's avatar.
            Glide.clear(((ContentHolder)holder).circleView);
            ((ContentHolder)holder).circleView.setImageDrawable(null);
        }
    }

    @Override
    public int getContentItemType(int position) {
        // A single constant type means every content row uses the same item_net_comment layout.
        return 0;
    }

    static class ContentHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.circle_view)
        CircleImageView circleView;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tv_content)
        TextView content;

        public ContentHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields above from the inflated row view, so the lookups happen once
            // per holder rather than on each bind.
            ButterKnife.bind(this,itemView);
        }
    }
}
