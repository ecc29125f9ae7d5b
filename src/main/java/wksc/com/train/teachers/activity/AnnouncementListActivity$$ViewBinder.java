/*
 * Binds the header, frame, radio group and back icon of the announcement list screen into the
 * activity's fields, and clears them again on unbind. Each view is looked up by id with
 * findRequiredView and cast to its field's type.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AnnouncementListActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.AnnouncementListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'group'");
    target.group = finder.castView(view, R.id.radiogroup, "field 'group'");
    view = finder.findRequiredView(source, R.id.ic_back, "field 'imBack'");
    target.imBack = finder.castView(view, R.id.ic_back, "field 'imBack'");
  }

  /**
   * Must null every field that bind assigns, so the activity drops its references to the views.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.frameLayout = null;
    target.group = null;
    target.imBack = null;
  }
}
