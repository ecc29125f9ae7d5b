/*
 * Binds the title bar and the fragment container of the dynamic screen into the target activity's
 * fields, and clears both fields on unbind. A missing or mistyped view fails with an error naming
 * the field.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class DynamicActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.DynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame, "field 'frameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released once the activity goes away.
    target.titleHeaderBar = null;
    target.frameLayout = null;
  }
}
