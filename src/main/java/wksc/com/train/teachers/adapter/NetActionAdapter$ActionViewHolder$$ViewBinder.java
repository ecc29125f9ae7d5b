/*
 * Attaches the five views of NetActionAdapter.ActionViewHolder. bind looks up each required id in
 * the source view and casts it to the field's type, and unbind sets those same five fields to null
 * so the holder no longer references the views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class NetActionAdapter$ActionViewHolder$$ViewBinder<T extends wksc.com.train.teachers.adapter.NetActionAdapter.ActionViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, and castView
   * names that same field when the view has the wrong type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_action, "field 'ivAction'");
    target.ivAction = (ImageView) finder.castView(view, R.id.iv_action, "field 'ivAction'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.action_type, "field 'actionType'");
    target.actionType = (TextView) finder.castView(view, R.id.action_type, "field 'actionType'");
    view = finder.findRequiredView(source, R.id.action_status, "field 'actionStatus'");
    target.actionStatus = (TextView) finder.castView(view, R.id.action_status, "field 'actionStatus'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.ivAction = null;
    target.tvTitle = null;
    target.actionType = null;
    target.actionStatus = null;
    target.image = null;
  }
}
