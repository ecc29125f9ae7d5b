/*
 * Fills CourseScheduleActivity's header bar, tab strip and pager fields from the given source,
 * then clears them on unbind. Each lookup goes through findRequiredView and castView, so a missing
 * id fails at bind time rather than later.
 */
package wksc.com.train.teachers.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CourseScheduleActivity$$ViewBinder<T extends CourseScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the target field in the lookup error, so it must match the field it
    // fills.
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'headerBar'");
    target.headerBar = finder.castView(view, R.id.title_head_bar, "field 'headerBar'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Mirrors bind field for field so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.headerBar = null;
    target.slidingTabs = null;
    target.viewpager = null;
  }
}
