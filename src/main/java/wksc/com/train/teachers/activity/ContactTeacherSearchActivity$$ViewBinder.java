/*
 * Connects ContactTeacherSearchActivity's search field, cancel button, result list, empty view and
 * title bar to its fields, and clears them on unbind. Each view is required, so a missing id stops
 * binding with an error naming the field.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ContactTeacherSearchActivity$$ViewBinder<T extends ContactTeacherSearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_edit_text, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, R.id.clear_edit_text, "field 'clearEditText'");
    // The field tvCancel is bound to the btn_cancel id, and castView converts the view to whatever
    // type that field declares.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.btn_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
  }

  /**
   * Nulling every field lets the views be released once the activity is done with them.
   */
  @Override public void unbind(T target) {
    target.clearEditText = null;
    target.tvCancel = null;
    target.listView = null;
    target.empty = null;
    target.titleHeaderBar = null;
  }
}
