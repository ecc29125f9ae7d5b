/*
 * Binds VideoPlayerActivity's view fields to views in its layout. bind looks up each id through
 * the finder, casts the view to the field's type and assigns it; unbind nulls the same eight
 * fields. findRequiredView fails when an id is absent, so each id listed here must exist in the
 * layout the activity inflates.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class VideoPlayerActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.play, "field 'play'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    view = finder.findRequiredView(source, R.id.layout_below, "field 'layoutBelow'");
    // layoutBelow gets the found View directly, with no castView step.
    target.layoutBelow = view;
    view = finder.findRequiredView(source, R.id.view_frame, "field 'view_frame'");
    target.view_frame = finder.castView(view, R.id.view_frame, "field 'view_frame'");
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.surface, "field 'surface'");
    target.surface = finder.castView(view, R.id.surface, "field 'surface'");
    view = finder.findRequiredView(source, R.id.avi, "field 'avi'");
    target.avi = finder.castView(view, R.id.avi, "field 'avi'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the view references, so the activity no longer holds them after
    // unbinding.
    target.titleBar = null;
    target.frameLayout = null;
    target.play = null;
    target.layoutBelow = null;
    target.view_frame = null;
    target.rl1 = null;
    target.surface = null;
    target.avi = null;
  }
}
