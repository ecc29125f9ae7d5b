/*
 * Looks up the thumbnail and check-mark image views of a GroupPhotoAdapter row by id, stores them
 * in the holder, and clears both fields again in unbind.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class GroupPhotoAdapter$ViewHolder$$ViewBinder<T extends GroupPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_iv_thumb, "field 'ivThumb'");
    target.ivThumb = finder.castView(view, R.id.item_iv_thumb, "field 'ivThumb'");
    // The id item_iv_cb is stored in the field iv_cb.
    view = finder.findRequiredView(source, R.id.item_iv_cb, "field 'iv_cb'");
    target.iv_cb = finder.castView(view, R.id.item_iv_cb, "field 'iv_cb'");
  }

  @Override public void unbind(T target) {
    target.ivThumb = null;
    target.iv_cb = null;
  }
}
