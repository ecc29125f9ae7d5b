/*
 * Adapts TrainContentComment items to a RecyclerView without a footer. Rows are inflated from
 * item_class_post_commit, and ButterKnife wires their commenter name, EmojiTextView content, time
 * and CircleImageView photo into TrainHolder. All content rows share a single view type.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TrainContentComment;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TrainContentCommentAdapter extends FooterAdapter<TrainContentComment> {
    private Context mContext;
    public TrainContentCommentAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's XML layout parameters and
        // leaves attachment to the RecyclerView.
        View v = inflater.inflate(R.layout.item_class_post_commit, parent, false);
        return new TrainHolder(v);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        TrainContentComment item = mList.get(position);
    }

    @Override
    public int getContentItemType(int position) {
        // Returning 0 for every position means onCreateContentItemViewHolder builds the same
        // TrainHolder for all comments.
        return 0;
    }

     static class TrainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_commenter)
        TextView name;
        @Bind(R.id.tv_content)
        EmojiTextView content;
        @Bind(R.id.tv_comment_time)
        TextView time;
        @Bind(R.id.iv_photo)
        CircleImageView imageView;
        /**
         * ButterKnife.bind fills the holder's four fields during construction, using the binder
         * class whose name matches this holder class.
         */
        public TrainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
