/*
 * Fills a TribeAdapter.ChildViewHolder's four view fields by finding each required view in the
 * source by its id and casting it to the field's type. Each lookup also passes a field description
 * that the finder uses when it reports a missing or mismatched view.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.SwipeDragLayout;

public class TribeAdapter$ChildViewHolder$$ViewBinder<T extends TribeAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = (CircleImageView) finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = (View) finder.findRequiredView(source, R.id.tv_childName, "field 'tvChildName'");
    target.tvChildName = (TextView) finder.castView(view, R.id.tv_childName, "field 'tvChildName'");
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeDragLayout'");
    target.swipeDragLayout = (SwipeDragLayout) finder.castView(view, R.id.swipe_container, "field 'swipeDragLayout'");
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Sets every bound field back to null so that the holder stops referencing the row's views once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvChildName = null;
    target.swipeDragLayout = null;
    target.delete = null;
  }
}
