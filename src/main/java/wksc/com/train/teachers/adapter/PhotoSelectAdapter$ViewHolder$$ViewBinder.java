/*
 * Fills the image and selection-button fields of a PhotoSelectAdapter.ViewHolder from the row
 * view, and clears both on unbind.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import wksc.com.train.teachers.R;

public class PhotoSelectAdapter$ViewHolder$$ViewBinder<T extends PhotoSelectAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Both views are required: a missing id or a wrong view class stops binding with an exception
    // naming the field.
    View view;
    view = finder.findRequiredView(source, R.id.img_image, "field 'imgImage'");
    target.imgImage = finder.castView(view, R.id.img_image, "field 'imgImage'");
    view = finder.findRequiredView(source, R.id.imgb_select, "field 'imgbSelect'");
    target.imgbSelect = finder.castView(view, R.id.imgb_select, "field 'imgbSelect'");
  }

  @Override
  public void unbind(T target) {
    target.imgImage = null;
    target.imgbSelect = null;
  }
}
