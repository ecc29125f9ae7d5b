/*
 * Binds the title bar and member list of a CooperativeMenberActivity, and nulls both in unbind.
 * ButterKnife.bind(this) in that activity's onCreate runs this bind right after setContentView.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CooperativeMenberActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.CooperativeMenberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rlv_menber, "field 'rlvMenber'");
    target.rlvMenber = finder.castView(view, R.id.rlv_menber, "field 'rlvMenber'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rlvMenber = null;
  }
}
