/*
 * Binds four views from the given source into a CorrectActivity's fields and releases them again.
 * bind looks up each id with findRequiredView and casts the result to the field's declared type;
 * unbind nulls the same fields so the activity stops holding the views.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CorrectActivity$$ViewBinder<T extends CorrectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted field name
    // appears in that error, so a layout lacking any of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
  }

  /**
   * Must clear exactly the fields that bind set; any field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.viewPager = null;
    target.titleHeaderBar = null;
    target.tv_answer = null;
  }
}
