/*
 * Attaches the contact-picker widgets of AtChildActivity to its fields: the title bar, member
 * list, empty-state text and the clear and select-all buttons. bind must run before any of those
 * fields is used, and unbind nulls them again.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AtChildActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.AtChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and field name go to both the lookup and the cast, so a failure at either step names
    // the view that is absent or of the wrong widget type.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = (TitleHeaderBar) finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.lv_child, "field 'lvChild'");
    target.lvChild = (ListView) finder.castView(view, R.id.lv_child, "field 'lvChild'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
    target.btnClear = (Button) finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.btn_selectAll, "field 'btnSelectAll'");
    target.btnSelectAll = (Button) finder.castView(view, R.id.btn_selectAll, "field 'btnSelectAll'");
  }

  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.lvChild = null;
    target.empty = null;
    target.btnClear = null;
    target.btnSelectAll = null;
  }
}
