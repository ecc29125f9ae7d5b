/*
 * Connects a picker holder to its image view: bind requires a view with id iv_img in the source,
 * casts it to ImageView and stores it in ivImg, and unbind sets the field to null.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ImagePickerAdapter$SelectImgViewHolder$$ViewBinder<T extends ImagePickerAdapter.SelectImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.<ImageView>castView(view, R.id.iv_img, "field 'ivImg'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
  }
}
