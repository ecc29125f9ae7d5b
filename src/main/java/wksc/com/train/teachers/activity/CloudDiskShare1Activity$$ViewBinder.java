/*
 * Binds the shared-documents screen's title bar, empty-state text and the container that later
 * receives the tree view, and clears them on unbind. All three lookups are required.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

public class CloudDiskShare1Activity$$ViewBinder<T extends wksc.com.train.teachers.activity.CloudDiskShare1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, wksc.com.train.teachers.R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, wksc.com.train.teachers.R.id.empty, "field 'empty'");
    // The container is cast to the field's declared type. The activity adds the folder tree view
    // into it after its request succeeds.
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.container, "field 'container'");
    target.container = finder.castView(view, wksc.com.train.teachers.R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so a late network callback that touches container would
    // find no view.
    target.titleHeaderBar = null;
    target.empty = null;
    target.container = null;
  }
}
