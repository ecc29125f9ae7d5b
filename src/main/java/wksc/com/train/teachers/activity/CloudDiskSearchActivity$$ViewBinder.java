/*
 * Binds the search screen's title bar, expandable list, clearable text field, cancel button and
 * empty-state view from the activity's layout into its fields, and nulls them on unbind. Every
 * lookup is required, so bind fails with an error naming the field if the layout lacks one of
 * these ids.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

public class CloudDiskSearchActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.CloudDiskSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, wksc.com.train.teachers.R.id.title_bar, "field 'titleHeaderBar'");
    // The expandable field takes the view with id expandable, and its cast is checked against the
    // field's declared type.
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.expandable, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, wksc.com.train.teachers.R.id.expandable, "field 'expandableListView'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.clear_edit_text, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, wksc.com.train.teachers.R.id.clear_edit_text, "field 'clearEditText'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.btn_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, wksc.com.train.teachers.R.id.btn_cancel, "field 'tvCancel'");
    // The empty-state view is bound like the others. A layout without the empty id makes bind fail
    // rather than leaving the field unset.
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, wksc.com.train.teachers.R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    // All five references are dropped together. The activity must not use any of them after
    // unbind.
    target.titleHeaderBar = null;
    target.expandableListView = null;
    target.clearEditText = null;
    target.tvCancel = null;
    target.empty = null;
  }
}
