/*
 * Connects a MonitorGridActivity to its layout: bind finds the view with id grid_view in source,
 * casts it to the field's type and stores it in gridViewPrivate, and unbind sets that field back
 * to null.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MonitorGridActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.MonitorGridActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.grid_view, "field 'gridViewPrivate'");
    target.gridViewPrivate = finder.castView(view, wksc.com.train.teachers.R.id.grid_view, "field 'gridViewPrivate'");
  }

  @Override public void unbind(T target) {
    target.gridViewPrivate = null;
  }
}
