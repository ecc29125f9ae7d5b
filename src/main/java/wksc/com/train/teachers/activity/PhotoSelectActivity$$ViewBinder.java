/*
 * Binds PhotoSelectActivity's title bar and picture grid fields to views found by id in source,
 * and nulls both fields on unbind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class PhotoSelectActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.PhotoSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    // gvPicture must cast to the GridView declared on the activity; a view of any other type makes
    // finder fail here.
    view = finder.findRequiredView(source, R.id.gv_picture, "field 'gvPicture'");
    target.gvPicture = finder.castView(view, R.id.gv_picture, "field 'gvPicture'");
  }

  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.gvPicture = null;
  }
}
