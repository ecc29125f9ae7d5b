/*
 * Fills the two view fields of a file-list row holder from a row layout: bind finds each id as a
 * required view and casts it to the field's type.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class FileChooseAdapter$ViewHolder$$ViewBinder<T extends FileChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_file_icon, "field 'imgFileIcon'");
    target.imgFileIcon = finder.castView(view, R.id.img_file_icon, "field 'imgFileIcon'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tv_file_name, "field 'tvFileName'");
  }

  /**
   * Sets both fields to null so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.imgFileIcon = null;
    target.tvFileName = null;
  }
}
