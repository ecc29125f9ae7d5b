/*
 * Wires the member list screen's views into an EvaluationMemberActivity: bind looks up the title
 * bar and the RecyclerView by id and stores them in its fields, and unbind sets both fields back
 * to null.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class EvaluationMemberActivity$$ViewBinder<T extends EvaluationMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, and castView
    // does the same when the view has another type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rlv_menber, "field 'rlvMember'");
    target.rlvMember = finder.castView(view, R.id.rlv_menber, "field 'rlvMember'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rlvMember = null;
  }
}
