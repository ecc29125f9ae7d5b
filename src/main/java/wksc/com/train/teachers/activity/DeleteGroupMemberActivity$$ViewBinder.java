/*
 * Wires the views of the member-deletion screen into the fields of the target activity and clears
 * them again. bind looks up each id in the given source, casts it to the field's type and assigns
 * it. The quoted field name is used in the error raised when a required view is missing or has the
 * wrong type. unbind sets the same five fields to null, so the activity no longer holds those
 * views once it is torn down.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.pagerlist.LoadMoreListView;

public class DeleteGroupMemberActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.DeleteGroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.lmlv_member, "field 'lmlvMember'");
    target.lmlvMember = finder.castView(view, R.id.lmlv_member, "field 'lmlvMember'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll'");
    target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.lmlvMember = null;
    target.empty = null;
    target.checkAll = null;
    target.delete = null;
  }
}
