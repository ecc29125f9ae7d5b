/*
 * Fills a popup row's view holder with its text view and mark image, found by id in the row's
 * view, and clears both fields on unbind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class OperationActivity$PopAdapter$MyViewHolder$$ViewBinder<T extends OperationActivity.PopAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_pop, "field 'tv_item_pop'");
    // castView returns the found view as the field's declared type, here a TextView and an
    // ImageView.
    target.tv_item_pop = finder.castView(view, R.id.tv_item_pop, "field 'tv_item_pop'");
    view = finder.findRequiredView(source, R.id.iv_item_mark, "field 'iv_item_mark'");
    target.iv_item_mark = finder.castView(view, R.id.iv_item_mark, "field 'iv_item_mark'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the holder's references to the row views.
    target.tv_item_pop = null;
    target.iv_item_mark = null;
  }
}
