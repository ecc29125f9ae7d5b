/*
 * Binds a TrainContentCommentAdapter.TrainHolder's commenter name, content, time and photo fields
 * from a comment row. unbind sets all four back to null.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.EmojiTextView;

public class TrainContentCommentAdapter$TrainHolder$$ViewBinder<T extends TrainContentCommentAdapter.TrainHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names differ from the ids (tv_commenter goes to name, iv_photo goes to imageView).
    // The quoted text names the field in the failure message when an id is missing.
    view = finder.findRequiredView(source, R.id.tv_commenter, "field 'name'");
    target.name = finder.castView(view, R.id.tv_commenter, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_comment_time, "field 'time'");
    // castView hands iv_photo to the holder's CircleImageView field, so the layout must use that
    // widget under this id.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_photo, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.content = null;
    target.time = null;
    target.imageView = null;
  }
}
