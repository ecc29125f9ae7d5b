/*
 * Fills each view field of a TribeFileAdapter.ActionViewHolder from a row view and clears those
 * fields again. ButterKnife.bind, called in the holder's constructor, runs bind with the holder as
 * target and the row view as source. For each of the eight fields, a view is looked up by its
 * resource ID and cast to the field's declared type. unbind sets the same eight fields back to
 * null.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.SwipeDragLayout;

public class TribeFileAdapter$ActionViewHolder$$ViewBinder<T extends TribeFileAdapter.ActionViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error, rather than returning null, when the ID is absent from
   * source. The quoted field text is used only to name the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView checks that the found view fits the field's type, so a layout whose widget type
    // changes fails here at bind time instead of later at use.
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.contributor_name, "field 'contributor_name'");
    target.contributor_name = (TextView) finder.castView(view, R.id.contributor_name, "field 'contributor_name'");
    view = (View) finder.findRequiredView(source, R.id.contributor_time, "field 'contributor_time'");
    target.contributor_time = (TextView) finder.castView(view, R.id.contributor_time, "field 'contributor_time'");
    view = (View) finder.findRequiredView(source, R.id.iv_action, "field 'iv_action'");
    target.iv_action = (ImageView) finder.castView(view, R.id.iv_action, "field 'iv_action'");
    view = (View) finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.check_box, "field 'checkBox'");
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeDragLayout'");
    target.swipeDragLayout = (SwipeDragLayout) finder.castView(view, R.id.swipe_container, "field 'swipeDragLayout'");
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(view, R.id.delete, "field 'delete'");
    view = (View) finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = (ImageView) finder.castView(view, R.id.download, "field 'download'");
  }

  /**
   * Nulls the same fields bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.contributor_name = null;
    target.contributor_time = null;
    target.iv_action = null;
    target.checkBox = null;
    target.swipeDragLayout = null;
    target.delete = null;
    target.download = null;
  }
}
