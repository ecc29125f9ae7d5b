/*
 * Binds the title bar, the tab strip and the page container of the course detail screen into the
 * target's fields, casting each to its declared type. unbind nulls the same three fields. The ids
 * must exist in whatever layout the source holds.
 */
package wksc.com.train.teachers.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class TrainStudyInfoActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.TrainStudyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail, and the string names the field in that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_cursor, "field 'tabCursor'");
    target.tabCursor = finder.castView(view, R.id.tab_cursor, "field 'tabCursor'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Mirrors bind field for field, so a field added there must be cleared here too.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tabCursor = null;
    target.viewpager = null;
  }
}
