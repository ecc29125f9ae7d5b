/*
 * Binds the views of a MyCourseActivity layout to the activity's fields: the header bar goes into
 * headerTitle and the course list RecyclerView into rlvMyCourse.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MyCourseActivity$$ViewBinder<T extends MyCourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source by id and cast to the field's type; findRequiredView fails
   * instead of returning null if the id is absent, so both views must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.rlv_my_course, "field 'rlvMyCourse'");
    target.rlvMyCourse = finder.castView(view, R.id.rlv_my_course, "field 'rlvMyCourse'");
  }

  /**
   * Clears both view references so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.rlvMyCourse = null;
  }
}
