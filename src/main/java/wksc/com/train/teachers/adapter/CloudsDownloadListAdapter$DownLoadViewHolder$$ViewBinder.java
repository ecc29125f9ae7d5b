/*
 * Fills a download row holder's type icon and its three text fields from a row view, and nulls
 * them again on unbind. ButterKnife.bind, called from the DownLoadViewHolder constructor, runs
 * this bind.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CloudsDownloadListAdapter$DownLoadViewHolder$$ViewBinder<T extends CloudsDownloadListAdapter.DownLoadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // field's type. A mismatch between layout and holder therefore fails on the first bind, not
    // later as a null field.
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tv_file_name, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
  }

  @Override
  public void unbind(T target) {
    target.ivType = null;
    target.tvFileName = null;
    target.tvTime = null;
    target.tvSize = null;
  }
}
