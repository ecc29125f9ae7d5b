/*
 * Binds the mail group screen's views into the activity's fields: a header title, a ClearEditText,
 * the group list and an empty text view. Each is looked up by id as required and cast to its
 * field's type. unbind sets all four fields back to null so the activity stops referencing those
 * views.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MailMyGroupActivity$$ViewBinder<T extends MailMyGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This screen binds its header from R.id.headerTitle, so the layout must contain that id or
    // binding throws with this description.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.filter_groups, "field 'filterGroups'");
    target.filterGroups = finder.castView(view, R.id.filter_groups, "field 'filterGroups'");
    view = finder.findRequiredView(source, R.id.lv_groups, "field 'lvGroups'");
    target.lvGroups = finder.castView(view, R.id.lv_groups, "field 'lvGroups'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.filterGroups = null;
    target.lvGroups = null;
    target.empty = null;
  }
}
