/*
 * Fills a child row holder's download, share, delete and more fields from its inflated layout;
 * bind must run before the holder reads them, and unbind later clears them all.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CloudDiskSearchAdapter$ChildViewHolder$$ViewBinder<T extends CloudDiskSearchAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is missing, so each
    // child layout needs all four ids.
    view = finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
  }

  /**
   * Nulling the fields stops the holder from keeping references to views of a released layout.
   */
  @Override public void unbind(T target) {
    target.download = null;
    target.share = null;
    target.delete = null;
    target.more = null;
  }
}
