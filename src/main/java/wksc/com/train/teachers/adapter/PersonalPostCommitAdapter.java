/*
 * Renders each PersonalComment as a list row showing the commenter's name, time, content and
 * avatar. Row views are reused, with their bound child views cached in a holder kept in the view's
 * tag. Avatars load through Glide from the server's thumbnail path.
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

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.PersonalComment;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class PersonalPostCommitAdapter extends BaseListAdapter<PersonalComment> {

	public PersonalPostCommitAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when no recycled row is offered; otherwise the holder saved in the tag
		// skips repeated view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_class_post_commit,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PersonalComment item = (PersonalComment) mList.get(position);
		if (item != null) {
			holder.tvCommentTime.setText(item.getPiTime());
			String prefix = "";
			holder.tvCommenter.setText(item.getUserName());
			holder.tvContent.setText(prefix + item.getContent(), prefix.length());
			if(!StringUtils.isEmpty(item.getAvatar())){
				// The URL is the server base, then "/filesystem/file/thumbnail/", then the avatar
				// value; thumbnail(0.1f) first shows a tenth-size preview.
				Glide.with(mContext)
						.load(RetrofitClient.getServer() + "/filesystem/file/thumbnail/"+item.getAvatar())
						.thumbnail(0.1f)
						.centerCrop()
						.into(holder.ivPhoto);
			} else {
				// Cancels any Glide load started for this recycled view's previous item, so a late
				// image cannot fill an avatar-less row.
				Glide.clear(holder.ivPhoto);
				holder.ivPhoto.setImageDrawable(null);
			}
			
			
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
