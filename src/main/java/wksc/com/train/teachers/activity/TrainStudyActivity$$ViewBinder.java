/*
 * Looks up every view the study screen needs by resource id in the given source and stores it in
 * the matching field of the target activity. unbind later clears the same fields. Four of the
 * lookups are cast to the field's declared type. The empty view and the two label views are stored
 * as plain View references.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class TrainStudyActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.TrainStudyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup-and-store step in turn, so the first missing id stops binding and leaves the
   * later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this id, and the quoted string names the field in
    // that error. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'titleHeadBar'");
    target.titleHeadBar = finder.castView(view, R.id.title_head_bar, "field 'titleHeadBar'");
    view = finder.findRequiredView(source, R.id.rlv_train, "field 'rlvTrain'");
    target.rlvTrain = finder.castView(view, R.id.rlv_train, "field 'rlvTrain'");
    view = finder.findRequiredView(source, R.id.rlv_train_work, "field 'rlv_train_work'");
    target.rlv_train_work = finder.castView(view, R.id.rlv_train_work, "field 'rlv_train_work'");
    view = finder.findRequiredView(source, R.id.rlv_train_test, "field 'rlv_train_test'");
    target.rlv_train_test = finder.castView(view, R.id.rlv_train_test, "field 'rlv_train_test'");
    // No castView call here, because these three fields are declared as plain View.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, R.id.work_label, "field 'work_label'");
    target.work_label = view;
    view = finder.findRequiredView(source, R.id.test_label, "field 'test_label'");
    target.test_label = view;
  }

  /**
   * Sets to null each of the seven fields that bind assigned, so the target stops holding its
   * views.
   */
  @Override
  public void unbind(T target) {
    target.titleHeadBar = null;
    target.rlvTrain = null;
    target.rlv_train_work = null;
    target.rlv_train_test = null;
    target.empty = null;
    target.work_label = null;
    target.test_label = null;
  }
}
