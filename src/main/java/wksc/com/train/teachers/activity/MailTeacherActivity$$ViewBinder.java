/*
 * Looks up each annotated view of a MailTeacherActivity by resource id in the given source and
 * casts it into the matching field. It also attaches debounced click listeners that forward to the
 * activity's searchClick and backLeft methods. bind has to run after the layout is inflated and
 * before any bound field is read. unbind sets the same fields back to null so the activity no
 * longer holds its views.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;

public class MailTeacherActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.MailTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the string only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tv_teach, "field 'tvTeach'");
    target.tvTeach = finder.castView(view, R.id.tv_teach, "field 'tvTeach'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.layout_filter, "field 'layoutFilter'");
    target.layoutFilter = finder.castView(view, R.id.layout_filter, "field 'layoutFilter'");
    view = finder.findRequiredView(source, R.id.filter_teacher, "field 'filterTeacher'");
    target.filterTeacher = finder.castView(view, R.id.filter_teacher, "field 'filterTeacher'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    // iv_search is both a field and a click source, and the clicked view is passed on so
    // searchClick can branch on its id.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'searchClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchClick(p0);
        }
      });
    // btn_cancel shares the searchClick handler with iv_search; the two are told apart only by
    // view id.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'searchClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lmlv_teacher, "field 'lmlvTeacher'");
    target.lmlvTeacher = finder.castView(view, R.id.lmlv_teacher, "field 'lmlvTeacher'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // The title-bar back area is looked up only to hang a listener on it, and no field is stored,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ly_title_bar_left, "method 'backLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backLeft();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.tvGrade = null;
    target.tvTeach = null;
    target.tvPosition = null;
    target.layoutFilter = null;
    target.filterTeacher = null;
    target.layoutSearch = null;
    target.ivSearch = null;
    target.btnCancel = null;
    target.lmlvTeacher = null;
    target.empty = null;
  }
}
