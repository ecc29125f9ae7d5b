/*
 * Connects the title bar, web view, progress text and progress bar of the survey layout to the
 * activity's fields. bind requires each id to be present and casts the view to the field's type.
 * unbind then sets all four fields to null.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import wksc.com.train.teachers.R;

public class InvestgationActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.InvestgationActivity> implements ViewBinder<T> {
  /**
   * The four lookups fill every field that initView reads, so bind must run before initView.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'titleHeadBar'");
    target.titleHeadBar = finder.castView(view, R.id.title_head_bar, "field 'titleHeadBar'");
    view = finder.findRequiredView(source, R.id.web_investigation, "field 'webInvestigation'");
    target.webInvestigation = finder.castView(view, R.id.web_investigation, "field 'webInvestigation'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * Clears the same four fields bind set.
   */
  @Override public void unbind(T target) {
    target.titleHeadBar = null;
    target.webInvestigation = null;
    target.tvProgress = null;
    target.progress = null;
  }
}
