/*
 * Binds the photo image and resource text of an evaluation resource row into an
 * EvluateResourceAdapter.AChildViewHolder, casting each found view to its field type. unbind sets
 * both fields back to null.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class EvluateResourceAdapter$AChildViewHolder$$ViewBinder<T extends EvluateResourceAdapter.AChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent from source, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.resource, "field 'resource'");
    target.resource = finder.castView(view, R.id.resource, "field 'resource'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.resource = null;
  }
}
