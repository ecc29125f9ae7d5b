/*
 * Binds the requirement fragment's attachment list and work text views from a root view by
 * resource id, and clears both fields again on unbind.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CourseWorkRequirementFragment$$ViewBinder<T extends CourseWorkRequirementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this id; the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.atts, "field 'rlvContent'");
    target.rlvContent = finder.castView(view, R.id.atts, "field 'rlvContent'");
    view = finder.findRequiredView(source, R.id.work_content, "field 'work_content'");
    target.work_content = finder.castView(view, R.id.work_content, "field 'work_content'");
  }

  @Override public void unbind(T target) {
    target.rlvContent = null;
    target.work_content = null;
  }
}
