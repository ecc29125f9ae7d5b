/*
 * Wires the three views of the leader-selection screen into `SelectLeaderActivity`'s fields by id,
 * and `unbind` nulls the same three.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class SelectLeaderActivity$$ViewBinder<T extends SelectLeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'headerTitle'");
    // `castView` infers the field's type, so no explicit cast is written. A view whose class does
    // not match fails at this lookup.
    target.headerTitle = finder.castView(view, R.id.title_head_bar, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.filter_leader, "field 'filterLeader'");
    target.filterLeader = finder.castView(view, R.id.filter_leader, "field 'filterLeader'");
    view = finder.findRequiredView(source, R.id.lv_teacher, "field 'lvTeacher'");
    target.lvTeacher = finder.castView(view, R.id.lv_teacher, "field 'lvTeacher'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.filterLeader = null;
    target.lvTeacher = null;
  }
}
