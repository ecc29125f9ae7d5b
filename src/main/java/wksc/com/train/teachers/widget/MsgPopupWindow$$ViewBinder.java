/*
 * Generated ButterKnife binder for MsgPopupWindow: bind looks up pop_gridview in the source view
 * and stores it in listViewPop, and unbind clears it.
 */
package wksc.com.train.teachers.widget;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class MsgPopupWindow$$ViewBinder<T extends MsgPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent.
    view = finder.findRequiredView(source, R.id.pop_gridview, "field 'listViewPop'");
    target.listViewPop = finder.castView(view, R.id.pop_gridview, "field 'listViewPop'");
  }

  @Override public void unbind(T target) {
    target.listViewPop = null;
  }
}
