/*
 * Links the eight views of an OperationPracticeAdapter.OperationViewHolder row to its fields:
 * seven TextViews and one RoundProgressBar. bind looks up each id in the source and casts the view
 * to the field's type. A missing id or a view of the wrong type makes the lookup fail with the
 * quoted field name. unbind clears every field so the holder drops its references to the row's
 * views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.RoundProgressBar;

public class OperationPracticeAdapter$OperationViewHolder$$ViewBinder<T extends OperationPracticeAdapter.OperationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names differ from the ids, which all carry an item_ prefix. The quoted description
    // names the field in any error message.
    view = (View) finder.findRequiredView(source, R.id.item_tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.item_tv_date, "field 'tv_date'");
    view = (View) finder.findRequiredView(source, R.id.item_tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.item_tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.item_tv_state, "field 'tv_state'");
    target.tv_state = (TextView) finder.castView(view, R.id.item_tv_state, "field 'tv_state'");
    view = (View) finder.findRequiredView(source, R.id.item_tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = (TextView) finder.castView(view, R.id.item_tv_course_name, "field 'tv_course_name'");
    view = (View) finder.findRequiredView(source, R.id.item_tv_class, "field 'tv_class'");
    target.tv_class = (TextView) finder.castView(view, R.id.item_tv_class, "field 'tv_class'");
    view = (View) finder.findRequiredView(source, R.id.item_tv_progress, "field 'tv_progress'");
    target.tv_progress = (TextView) finder.castView(view, R.id.item_tv_progress, "field 'tv_progress'");
    view = (View) finder.findRequiredView(source, R.id.item_tv_wait, "field 'tv_wait'");
    target.tv_wait = (TextView) finder.castView(view, R.id.item_tv_wait, "field 'tv_wait'");
    // This view must be a RoundProgressBar because the adapter calls setProgress on it.
    view = (View) finder.findRequiredView(source, R.id.item_iv_progress, "field 'iv_progress'");
    target.iv_progress = (RoundProgressBar) finder.castView(view, R.id.item_iv_progress, "field 'iv_progress'");
  }

  @Override public void unbind(T target) {
    target.tv_date = null;
    target.tv_title = null;
    target.tv_state = null;
    target.tv_course_name = null;
    target.tv_class = null;
    target.tv_progress = null;
    target.tv_wait = null;
    target.iv_progress = null;
  }
}
