/*
 * Binds the avatar image and name text of a TransferTeacherAdapter.ViewHolder to the views
 * iv_photo and name in the row. It fails with the quoted field name if either is missing, and
 * nulls both in unbind.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TransferTeacherAdapter$ViewHolder$$ViewBinder<T extends TransferTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.name = null;
  }
}
