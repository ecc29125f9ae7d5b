/*
 * Binds five text fields and one container view of a course work row holder by id, and nulls all
 * six on unbind. Each view comes from findRequiredView, which raises an error naming the quoted
 * field if the id is missing; the text views are then cast to TextView so a wrong widget type
 * fails here. bind has to run before the holder reads any of these fields.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CourseWorkAdapter$TrainHolder$$ViewBinder<T extends CourseWorkAdapter.TrainHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = (View) finder.findRequiredView(source, R.id.tv_check_status, "field 'tv_check_status'");
    target.tv_check_status = (TextView) finder.castView(view, R.id.tv_check_status, "field 'tv_check_status'");
    view = (View) finder.findRequiredView(source, R.id.tv_check_data, "field 'tv_check_data'");
    target.tv_check_data = (TextView) finder.castView(view, R.id.tv_check_data, "field 'tv_check_data'");
    // rl_content is kept as a plain View, so it is assigned without castView and any widget type
    // is accepted.
    view = (View) finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = view;
  }

  /**
   * Drops the holder's references to all six views bound above.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvTitle = null;
    target.tv_content = null;
    target.tv_check_status = null;
    target.tv_check_data = null;
    target.rl_content = null;
  }
}
