/*
 * Wires a FocusFriendsActivity's views: bind looks up the title bar, list, empty-state text and
 * clearable input by id and stores them, and puts a click handler on the bar's left area that
 * calls backLeft; unbind nulls the four fields.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class FocusFriendsActivity$$ViewBinder<T extends FocusFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.title_bar, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.lmlv_teacher, "field 'lmlvTeacher'");
    target.lmlvTeacher = finder.castView(view, R.id.lmlv_teacher, "field 'lmlvTeacher'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.clear_edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.clear_edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.ly_title_bar_left, "method 'backLeft'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // handled, so a fast double tap calls backLeft only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backLeft();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the view it was set on.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.lmlvTeacher = null;
    target.empty = null;
    target.editText = null;
  }
}
