/*
 * Binds the MyGroupsActivity layout to its fields: the header bar, the group filter field, the
 * expandable group list and the empty view. It also routes taps on the title bar's left area to
 * the activity's backLeft method.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MyGroupsActivity$$ViewBinder<T extends MyGroupsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required: findRequiredView fails rather than returning null, so all four views
    // and the left title bar area must exist in the layout.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.filter_groups, "field 'filterGroups'");
    target.filterGroups = finder.castView(view, R.id.filter_groups, "field 'filterGroups'");
    view = finder.findRequiredView(source, R.id.elv_groups, "field 'elvGroups'");
    target.elvGroups = finder.castView(view, R.id.elv_groups, "field 'elvGroups'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.ly_title_bar_left, "method 'backLeft'");
    // DebouncingOnClickListener ignores taps that come too soon after the last one, so a double
    // tap calls backLeft only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backLeft();
      }
    });
  }

  /**
   * Only the four view fields are cleared here; the click listener set on the left title bar area
   * stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.filterGroups = null;
    target.elvGroups = null;
    target.empty = null;
  }
}
