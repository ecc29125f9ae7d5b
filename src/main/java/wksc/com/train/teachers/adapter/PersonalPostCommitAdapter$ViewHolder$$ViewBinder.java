/*
 * Binds the four views of one comment row (photo, commenter, time and content) into a
 * PersonalPostCommitAdapter.ViewHolder, and nulls them on unbind.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.EmojiTextView;

public class PersonalPostCommitAdapter$ViewHolder$$ViewBinder<T extends PersonalPostCommitAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Each id must exist under source and match the field's declared type, or the Finder throws
    // with the quoted field name in its message.
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_commenter, "field 'tvCommenter'");
    target.tvCommenter = finder.castView(view, R.id.tv_commenter, "field 'tvCommenter'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Mirrors bind field for field, so the holder drops its view references.
   */
  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvCommenter = null;
    target.tvCommentTime = null;
    target.tvContent = null;
  }
}
