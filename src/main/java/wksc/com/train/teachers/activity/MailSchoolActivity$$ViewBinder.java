/*
 * Binds the title bar, school list and empty-state text of MailSchoolActivity by view id, and
 * clears those three fields again in unbind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MailSchoolActivity$$ViewBinder<T extends MailSchoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without title_bar, lmlv_school or empty fails here with an
   * error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.lmlv_school, "field 'lvSchool'");
    target.lvSchool = finder.castView(view, R.id.lmlv_school, "field 'lvSchool'");
    view = finder.findRequiredView(source, R.id.empty, "field 'evEmpty'");
    target.evEmpty = finder.castView(view, R.id.empty, "field 'evEmpty'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.lvSchool = null;
    target.evEmpty = null;
  }
}
