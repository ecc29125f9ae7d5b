/*
 * Connects a TrainCourseComentFragment to its comment layout. bind finds four required views by id
 * (the comment list, the post control, the comment input and a group) and stores each one in a
 * fragment field. unbind clears all four fields so no views are kept after the layout is
 * destroyed.
 */
package wksc.com.train.teachers.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TrainCourseComentFragment$$ViewBinder<T extends TrainCourseComentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls finds the view, failing with the quoted field label if the layout lacks
    // it, and then casts the view to that field's type.
    view = finder.findRequiredView(source, R.id.rlv_comment, "field 'rlvContent'");
    target.rlvContent = finder.castView(view, R.id.rlv_comment, "field 'rlvContent'");
    view = finder.findRequiredView(source, R.id.post_comments, "field 'postComments'");
    target.postComments = finder.castView(view, R.id.post_comments, "field 'postComments'");
    view = finder.findRequiredView(source, R.id.et_comments, "field 'etComments'");
    target.etComments = finder.castView(view, R.id.et_comments, "field 'etComments'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
  }

  @Override public void unbind(T target) {
    target.rlvContent = null;
    target.postComments = null;
    target.etComments = null;
    target.group = null;
  }
}
