/*
 * Generated ButterKnife binder for the popup adapter's row holder: bind puts the text view with id
 * text into the holder's context field, and unbind clears it.
 */
package wksc.com.train.teachers.widget;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class MsgPopupWindow$MPopAdapter$ViewHolder$$ViewBinder<T extends MsgPopupWindow.MPopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the row layout lacks that id.
    view = finder.findRequiredView(source, R.id.text, "field 'context'");
    target.context = finder.castView(view, R.id.text, "field 'context'");
  }

  @Override public void unbind(T target) {
    target.context = null;
  }
}
