/*
 * Connects a grid image holder to its three child views: bind finds the thumbnail, the mask and
 * the checkbox by id, each of which must exist, casts the thumbnail and the checkbox to their
 * widget types and keeps the mask as a plain View, while unbind sets all three fields back to
 * null.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ImageGrideAdapter$ImageGrideHolder$$ViewBinder<T extends ImageGrideAdapter.ImageGrideHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb'");
    target.ivThumb = finder.<ImageView>castView(view, R.id.iv_thumb, "field 'ivThumb'");
    view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    // The mask needs no cast because its field is typed as View.
    target.mask = view;
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.<CheckBox>castView(view, R.id.cb_check, "field 'cbCheck'");
  }

  @Override public void unbind(T target) {
    target.ivThumb = null;
    target.mask = null;
    target.cbCheck = null;
  }
}
