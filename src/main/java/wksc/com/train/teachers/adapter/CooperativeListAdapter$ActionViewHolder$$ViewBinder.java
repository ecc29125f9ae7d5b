/*
 * Binds the seven view fields of an action row holder to the views with matching ids in the row,
 * and clears them again. bind looks each id up with findRequiredView, which raises an error naming
 * the quoted field if the id is absent, then casts the view to the field's type; unbind nulls the
 * same seven fields so the holder no longer references the row's views. bind has to run before any
 * of these fields are read.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CooperativeListAdapter$ActionViewHolder$$ViewBinder<T extends CooperativeListAdapter.ActionViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local for every lookup; each id is found in source and then cast, so a wrong widget
   * type fails at the cast rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_action, "field 'ivAction'");
    target.ivAction = (ImageView) finder.castView(view, R.id.iv_action, "field 'ivAction'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.start_user, "field 'start_user'");
    target.start_user = (TextView) finder.castView(view, R.id.start_user, "field 'start_user'");
    view = (View) finder.findRequiredView(source, R.id.end_time, "field 'end_time'");
    target.end_time = (TextView) finder.castView(view, R.id.end_time, "field 'end_time'");
    view = (View) finder.findRequiredView(source, R.id.main_user, "field 'main_user'");
    target.main_user = (TextView) finder.castView(view, R.id.main_user, "field 'main_user'");
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
    // The status id feeds the field named tvStatus, so the id and field names differ here.
    view = (View) finder.findRequiredView(source, R.id.status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.status, "field 'tvStatus'");
  }

  /**
   * Sets every field bound above back to null.
   */
  @Override public void unbind(T target) {
    target.ivAction = null;
    target.tvTitle = null;
    target.start_user = null;
    target.end_time = null;
    target.main_user = null;
    target.image = null;
    target.tvStatus = null;
  }
}
