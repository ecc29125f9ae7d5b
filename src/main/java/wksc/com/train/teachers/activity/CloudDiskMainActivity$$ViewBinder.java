/*
 * Binds the title bar and list view of CloudDiskMainActivity by id, failing with the field's name
 * if either view is missing or has the wrong type. unbind nulls both fields.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CloudDiskMainActivity$$ViewBinder<T extends CloudDiskMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
  }

  /**
   * Clearing both fields drops the references to the views once the activity is unbound.
   */
  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.listView = null;
  }
}
