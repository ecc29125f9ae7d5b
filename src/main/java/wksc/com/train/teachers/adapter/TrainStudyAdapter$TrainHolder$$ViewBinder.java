/*
 * Wires the seven views of a TrainStudyAdapter.TrainHolder to the views with matching ids inside
 * the given source view, and clears them again. ButterKnife calls bind when the holder runs
 * ButterKnife.bind, and unbind later. The field names passed as strings only appear in the error
 * raised when a view is missing or has the wrong type.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TrainStudyAdapter$TrainHolder$$ViewBinder<T extends TrainStudyAdapter.TrainHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so every id below must exist in the
    // inflated row layout.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time_area, "field 'tvTimeArea'");
    target.tvTimeArea = finder.castView(view, R.id.tv_time_area, "field 'tvTimeArea'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_studyScore, "field 'tvStudyScore'");
    target.tvStudyScore = finder.castView(view, R.id.tv_studyScore, "field 'tvStudyScore'");
    view = finder.findRequiredView(source, R.id.tv_studyTime, "field 'tvStudyTime'");
    target.tvStudyTime = finder.castView(view, R.id.tv_studyTime, "field 'tvStudyTime'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  /**
   * Drops the references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvTitle = null;
    target.tvTimeArea = null;
    target.tvTeacher = null;
    target.tvStudyScore = null;
    target.tvStudyTime = null;
    target.ivPic = null;
  }
}
