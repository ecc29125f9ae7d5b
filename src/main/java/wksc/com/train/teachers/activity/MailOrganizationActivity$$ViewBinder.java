/*
 * Fills the three view fields of MailOrganizationActivity (title bar, empty-state text and tree
 * container) when ButterKnife.bind runs in onCreate, and nulls them again on unbind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MailOrganizationActivity$$ViewBinder<T extends MailOrganizationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required, so the layout must contain title_bar, empty and container or binding
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.empty = null;
    target.container = null;
  }
}
