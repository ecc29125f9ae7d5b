/*
 * Connects a ReceiptFragment to its layout: bind stores the recycler and the empty-state view in
 * the fragment's fields, and unbind sets both back to null.
 */
package wksc.com.train.teachers.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ReceiptFragment$$ViewBinder<T extends ReceiptFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id rlv_systemMsg differs from the field name rlrecive; the quoted label is what a failed
    // lookup reports.
    view = finder.findRequiredView(source, R.id.rlv_systemMsg, "field 'rlrecive'");
    target.rlrecive = finder.castView(view, R.id.rlv_systemMsg, "field 'rlrecive'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.rlrecive = null;
    target.empty = null;
  }
}
