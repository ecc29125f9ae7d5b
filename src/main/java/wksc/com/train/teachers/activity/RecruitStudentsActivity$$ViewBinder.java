/*
 * Looks up four views in a layout source and casts each into the matching field of a
 * RecruitStudentsActivity, then clears those same fields on unbind. A field added to one method
 * must be added to the other.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.swipItemListView.SwipeMenuListView;

public class RecruitStudentsActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.RecruitStudentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes the finder fail, with the quoted field
    // description in its error message. The list view field is filled from the lmv_msg id, not
    // from an id named after the field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lmv_msg, "field 'lvStudents'");
    target.lvStudents = (SwipeMenuListView) finder.castView(view, R.id.lmv_msg, "field 'lvStudents'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.lvStudents = null;
    target.empty = null;
    target.swipeContainer = null;
  }
}
