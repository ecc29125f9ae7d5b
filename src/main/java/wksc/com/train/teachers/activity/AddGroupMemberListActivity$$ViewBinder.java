/*
 * Binds the four views of AddGroupMemberListActivity to its fields by resource id, and nulls them
 * again on unbind. Each lookup uses findRequiredView, so a missing view id fails the bind, with
 * the field name as the error text.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AddGroupMemberListActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.AddGroupMemberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.lv_child, "field 'lvChild'");
    target.lvChild = finder.castView(view, R.id.lv_child, "field 'lvChild'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // selectOperation is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.select_operation, "field 'selectOperation'");
    target.selectOperation = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity drop its references to the view tree.
    target.headerTitle = null;
    target.lvChild = null;
    target.empty = null;
    target.selectOperation = null;
  }
}
