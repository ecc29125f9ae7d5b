/*
 * Binds the four views of the announcement feedback screen into the activity's fields and later
 * clears them. bind finds each view by id with findRequiredView, which fails with the quoted field
 * name when the id is missing from the layout, then casts it to the field type. unbind nulls the
 * same fields.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class AnnouncementFeedBack$$ViewBinder<T extends wksc.com.train.teachers.activity.AnnouncementFeedBack> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_title_bar_left, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.ly_title_bar_left, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'group'");
    target.group = finder.castView(view, R.id.tabs, "field 'group'");
    view = finder.findRequiredView(source, R.id.tv_feedbackNum, "field 'tvFeedBackNumber'");
    target.tvFeedBackNumber = finder.castView(view, R.id.tv_feedbackNum, "field 'tvFeedBackNumber'");
    view = finder.findRequiredView(source, R.id.lv_member, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_member, "field 'listView'");
  }

  /**
   * Resets exactly the fields set in bind; the two lists must stay in step.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.group = null;
    target.tvFeedBackNumber = null;
    target.listView = null;
  }
}
