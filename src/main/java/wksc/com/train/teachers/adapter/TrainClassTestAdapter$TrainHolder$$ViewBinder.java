/*
 * Binds a TrainClassTestAdapter.TrainHolder's status and title views from its row view, and fails
 * with the quoted field name if either id is missing. unbind sets both fields back to null so the
 * holder stops referencing the row's views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TrainClassTestAdapter$TrainHolder$$ViewBinder<T extends TrainClassTestAdapter.TrainHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvTitle = null;
  }
}
