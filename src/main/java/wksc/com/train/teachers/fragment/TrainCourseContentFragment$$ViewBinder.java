/*
 * Connects a TrainCourseContentFragment to its layout: bind stores the recycler found by
 * rlv_content and the empty-state view, and unbind sets both fields back to null.
 */
package wksc.com.train.teachers.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TrainCourseContentFragment$$ViewBinder<T extends TrainCourseContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_content, "field 'rlvContent'");
    target.rlvContent = finder.castView(view, R.id.rlv_content, "field 'rlvContent'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // This view is stored without castView, so the empty field holds it as a plain View.
    target.empty = view;
  }

  @Override public void unbind(T target) {
    target.rlvContent = null;
    target.empty = null;
  }
}
