/*
 * Connects eight views of the in/out record layout to fields of the activity, then clears them
 * again. bind finds each view in source by its id, requires it to be present, and casts it to the
 * field's type. unbind sets the same eight fields to null, so it belongs after bind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import wksc.com.train.teachers.R;

public class InOutRecordActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.InOutRecordActivity> implements ViewBinder<T> {
  /**
   * Each id must exist in the layout, because findRequiredView fails on a missing view. The quoted
   * text names the field in that failure message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.rlv_schedule, "field 'rlvSchedule'");
    target.rlvSchedule = finder.castView(view, R.id.rlv_schedule, "field 'rlvSchedule'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.search_label, "field 'searchLabel'");
    target.searchLabel = finder.castView(view, R.id.search_label, "field 'searchLabel'");
    view = finder.findRequiredView(source, R.id.in, "field 'in'");
    target.in = finder.castView(view, R.id.in, "field 'in'");
    view = finder.findRequiredView(source, R.id.out, "field 'out'");
    target.out = finder.castView(view, R.id.out, "field 'out'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Clears exactly the fields bind filled, so the activity stops holding its views. Any use of
   * them afterwards finds null.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.rlvSchedule = null;
    target.button = null;
    target.editText = null;
    target.searchLabel = null;
    target.in = null;
    target.out = null;
    target.empty = null;
  }
}
