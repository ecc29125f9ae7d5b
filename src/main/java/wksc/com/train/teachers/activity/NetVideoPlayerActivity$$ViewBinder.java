/*
 * Binds the video player activity's views. bind looks up each id in the source and assigns the
 * view to the matching field of the target. unbind clears those fields so the views can be
 * released.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class NetVideoPlayerActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.NetVideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted field text is
    // what the error message names.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_cursor, "field 'tabCursor'");
    target.tabCursor = finder.castView(view, R.id.tab_cursor, "field 'tabCursor'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.layout_below, "field 'layoutBelow'");
    // Stored without castView, so layoutBelow must be a field that accepts a plain View.
    target.layoutBelow = view;
    view = finder.findRequiredView(source, R.id.view_frame, "field 'view_frame'");
    target.view_frame = finder.castView(view, R.id.view_frame, "field 'view_frame'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tabCursor = null;
    target.viewpager = null;
    target.layoutBelow = null;
    target.view_frame = null;
  }
}
