/*
 * Connects the title bar view in the layout to the activity's titleHeaderBar field on bind, and
 * clears it on unbind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import wksc.com.train.teachers.R;

public class IntroduceActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.IntroduceActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'titleHeaderBar'");
    // castView fails if the view with this id is not of the field's type.
    target.titleHeaderBar = finder.castView(view, R.id.title_head_bar, "field 'titleHeaderBar'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
  }
}
