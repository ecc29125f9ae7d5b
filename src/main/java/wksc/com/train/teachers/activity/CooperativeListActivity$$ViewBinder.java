/*
 * Binds the header title, action list, swipe container and empty placeholder of a
 * CooperativeListActivity, and nulls the same four fields in unbind. Each lookup is required, so a
 * missing id fails binding at that step.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CooperativeListActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.CooperativeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.rlv_action, "field 'rlvAction'");
    target.rlvAction = finder.castView(view, R.id.rlv_action, "field 'rlvAction'");
    // The id srl_action feeds the field swipeContainer; the description names the field, so an
    // error points at swipeContainer, not the id.
    view = finder.findRequiredView(source, R.id.srl_action, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.srl_action, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // Stored without castView, so any view type at the empty id fits the field.
    target.empty = view;
  }

  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.rlvAction = null;
    target.swipeContainer = null;
    target.empty = null;
  }
}
