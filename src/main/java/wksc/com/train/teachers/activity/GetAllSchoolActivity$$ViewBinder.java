/*
 * Wires a GetAllSchoolActivity's five views: bind finds each by id, casts it to its field's type
 * and stores it, and unbind sets every field back to null.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class GetAllSchoolActivity$$ViewBinder<T extends GetAllSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what the failure message shows if the id is absent or the view has
    // the wrong type; the title bar here uses title_head_bar, not title_bar.
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.title_head_bar, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.filter_leader, "field 'filterLeader'");
    target.filterLeader = finder.castView(view, R.id.filter_leader, "field 'filterLeader'");
    view = finder.findRequiredView(source, R.id.lv_teacher, "field 'lvTeacher'");
    target.lvTeacher = finder.castView(view, R.id.lv_teacher, "field 'lvTeacher'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
  }

  /**
   * After unbind the activity must not touch these views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.filterLeader = null;
    target.lvTeacher = null;
    target.empty = null;
    target.ivSearch = null;
  }
}
