/*
 * Binds the activity's two view fields to the views with matching ids in the given source,
 * requiring each to exist and casting it to the field's type; unbind drops both references so the
 * activity no longer holds them.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AddFunctionsActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.AddFunctionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast, so a missing id or a wrong view type fails
    // at bind time rather than later.
    view = (View) finder.findRequiredView(source, R.id.clv_add_functions, "field 'clvAddFunctions'");
    target.clvAddFunctions = (RecyclerView) finder.castView(view, R.id.clv_add_functions, "field 'clvAddFunctions'");
    view = (View) finder.findRequiredView(source, R.id.title_head_bar, "field 'titleHeadBar'");
    target.titleHeadBar = (TitleHeaderBar) finder.castView(view, R.id.title_head_bar, "field 'titleHeadBar'");
  }

  @Override
  public void unbind(T target) {
    target.clvAddFunctions = null;
    target.titleHeadBar = null;
  }
}
