/*
 * Fills the single image field of a gallery cell holder: bind finds the imgQueue id as a required
 * view and casts it to ImageView.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class GalleryAdapter$ViewHolder$$ViewBinder<T extends GalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgQueue, "field 'imgQueue'");
    target.imgQueue = finder.castView(view, R.id.imgQueue, "field 'imgQueue'");
  }

  /**
   * Nulls the image field to release the view.
   */
  @Override public void unbind(T target) {
    target.imgQueue = null;
  }
}
