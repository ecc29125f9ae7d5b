/*
 * Attaches the five views of a TrainCourseCommentAdapter.ContentHolder from its row and clears
 * them on unbind. Each id is looked up as required and cast to the type of the field that takes
 * it.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class TrainCourseCommentAdapter$ContentHolder$$ViewBinder<T extends TrainCourseCommentAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws rather than returning null if the row lacks this id; the quoted text names the field
    // in the error message.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.comment_level, "field 'commentLevel'");
    target.commentLevel = finder.castView(view, R.id.comment_level, "field 'commentLevel'");
    // The id circle_view fills the field headImage, so the two names differ here. The cast
    // produces the field's declared type, which the CircleImageView import points to.
    view = finder.findRequiredView(source, R.id.circle_view, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.circle_view, "field 'headImage'");
  }

  /**
   * Nulls all five fields so the holder releases its views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.content = null;
    target.time = null;
    target.commentLevel = null;
    target.headImage = null;
  }
}
