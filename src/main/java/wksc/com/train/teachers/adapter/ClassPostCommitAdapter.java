/*
 * Fills each row of a comment list. getView takes the ViewHolder from a recycled row's tag, or
 * inflates item_class_post_commit and binds a new holder. It then loads the commenter's avatar
 * with Glide and sets the name, time and content text. A null CommentInfo leaves the recycled row
 * showing whatever it showed before.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.text.SimpleDateFormat;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.CommentInfo;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class ClassPostCommitAdapter extends BaseListAdapter<CommentInfo> {
    public ClassPostCommitAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_post_commit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mList, mContext and inflater are inherited from BaseListAdapter, so they are filled by
        // the base class rather than here.
        CommentInfo commentInfo = mList.get(position);
        if (commentInfo != null) {
            // The avatar URL is the RetrofitClient server root, then /filesystem/file/data/, then
            // the avatar id; if loading fails, the default avatar drawable is shown.
            Glide.with(mContext)
                    .load(RetrofitClient.getServer() + "/filesystem/file/data/" + commentInfo.getAvatar())
                    .error(R.drawable.image_default_avatar)
                    .crossFade()
                    .centerCrop().into(holder.ivPhoto);
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A blank time leaves the time view unchanged, so a recycled row can still show the
            // previous comment's time.
            if (!StringUtils.isBlank(commentInfo.getPiTime())) {
                holder.tvCommentTime.setText(commentInfo.getPiTime());
            }
            String content = "";
            holder.tvCommenter.setText(commentInfo.getUserName());
            // content is empty, so the text passed is only the comment body and the second
            // argument is 0; a null body becomes the text "null" through string concatenation.
            holder.tvContent.setText(content + commentInfo.getContent(), content.length());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_photo)
        CircleImageView ivPhoto;
        @Bind(R.id.tv_commenter)
        TextView tvCommenter;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_content)
        EmojiTextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
