/*
 * Binds the target's teacher list view, empty text view and clearable search box from a root view
 * by resource id, and sets all three fields back to null on unbind.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;

public class FocusMefragment$$ViewBinder<T extends FocusMefragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.lmlv_teacher, "field 'lmlvTeacher'");
    target.lmlvTeacher = finder.castView(view, R.id.lmlv_teacher, "field 'lmlvTeacher'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.clear_edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.clear_edit_text, "field 'editText'");
  }

  @Override public void unbind(T target) {
    target.lmlvTeacher = null;
    target.empty = null;
    target.editText = null;
  }
}
