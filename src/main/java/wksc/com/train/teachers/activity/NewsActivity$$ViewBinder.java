/*
 * Binds the news list activity's title bar and list view from the inflated layout, and unbind sets
 * both fields back to null.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class NewsActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    // castView throws if the found view is not of the field's type, and the message names the
    // field.
    view = finder.findRequiredView(source, R.id.rlv_my_course, "field 'rlv_my_course'");
    target.rlv_my_course = finder.castView(view, R.id.rlv_my_course, "field 'rlv_my_course'");
  }

  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.rlv_my_course = null;
  }
}
