/*
 * Connects the camera tile holder to its layout: bind finds the view with id camera in the source,
 * requires it to exist, casts it to RelativeLayout and stores it in camera, and unbind sets that
 * field back to null.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ImageGrideAdapter$ImageCameraHolder$$ViewBinder<T extends ImageGrideAdapter.ImageCameraHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera, "field 'camera'");
    target.camera = finder.<RelativeLayout>castView(view, R.id.camera, "field 'camera'");
  }

  @Override public void unbind(T target) {
    target.camera = null;
  }
}
