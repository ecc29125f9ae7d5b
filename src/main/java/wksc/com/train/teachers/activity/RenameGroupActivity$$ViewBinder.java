/*
 * Fills the header bar and the name input of a RenameGroupActivity from the layout, failing if
 * either id is missing, and nulls both fields on unbind so the activity no longer holds the views.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class RenameGroupActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.RenameGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = (TitleHeaderBar) finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.et_groupName, "field 'etGroupName'");
    target.etGroupName = (EditText) finder.castView(view, R.id.et_groupName, "field 'etGroupName'");
  }

  /**
   * Afterwards both fields stay null until bind runs again, so no code should touch them in
   * between.
   */
  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.etGroupName = null;
  }
}
