/*
 * Attaches the six views of a TrainLearningClassesAdapter.TrainHolder, title, target, member
 * count, course count, time and status, and clears them on unbind. Each id must exist in the row,
 * and its view is cast to the type of the field it fills.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TrainLearningClassesAdapter$TrainHolder$$ViewBinder<T extends TrainLearningClassesAdapter.TrainHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.train_target, "field 'train_target'");
    target.train_target = finder.castView(view, R.id.train_target, "field 'train_target'");
    view = finder.findRequiredView(source, R.id.train_num, "field 'train_num'");
    target.train_num = finder.castView(view, R.id.train_num, "field 'train_num'");
    view = finder.findRequiredView(source, R.id.course_num, "field 'course_num'");
    target.course_num = finder.castView(view, R.id.course_num, "field 'course_num'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
  }

  /**
   * Nulls the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.train_target = null;
    target.train_num = null;
    target.course_num = null;
    target.tv_time = null;
    target.tv_status = null;
  }
}
