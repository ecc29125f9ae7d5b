/*
 * Fills the four view fields of a folder-list row holder: cover image, folder name, image count
 * and check mark. bind finds each id as a required view and casts it to the field's declared type,
 * so a layout without one of these ids fails here.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class FolderListAdapter$ViewHolder$$ViewBinder<T extends FolderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the inflated row passed by the holder's constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_folder_name, "field 'tvFolderName'");
    target.tvFolderName = finder.castView(view, R.id.tv_folder_name, "field 'tvFolderName'");
    view = finder.findRequiredView(source, R.id.tv_image_count, "field 'tvImageCount'");
    target.tvImageCount = finder.castView(view, R.id.tv_image_count, "field 'tvImageCount'");
    view = finder.findRequiredView(source, R.id.iv_folder_check, "field 'ivFolderCheck'");
    target.ivFolderCheck = finder.castView(view, R.id.iv_folder_check, "field 'ivFolderCheck'");
  }

  /**
   * Nulls all four fields so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvFolderName = null;
    target.tvImageCount = null;
    target.ivFolderCheck = null;
  }
}
