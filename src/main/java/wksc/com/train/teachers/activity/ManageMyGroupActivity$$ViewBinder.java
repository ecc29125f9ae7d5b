/*
 * Connects four views of the group-management screen to the activity's fields by resource id and
 * releases them again, using ButterKnife's Finder for both the lookup and the cast to each field's
 * type.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ManageMyGroupActivity$$ViewBinder<T extends ManageMyGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout must contain every id bound here, because findRequiredView fails with the quoted
    // field description when an id is absent. castView then converts the view to the declared
    // type, such as RecyclerView for recyclerView.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup'");
    target.tvAddGroup = finder.castView(view, R.id.tv_add_group, "field 'tvAddGroup'");
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerBar'");
    target.headerBar = finder.castView(view, R.id.headerTitle, "field 'headerBar'");
    view = finder.findRequiredView(source, R.id.tv_add_apprentice, "field 'tvAddApprentice'");
    target.tvAddApprentice = finder.castView(view, R.id.tv_add_apprentice, "field 'tvAddApprentice'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the four fields that bind assigned, so the activity keeps no view references.
    // A field added to bind needs a matching line here.
    target.recyclerView = null;
    target.tvAddGroup = null;
    target.headerBar = null;
    target.tvAddApprentice = null;
  }
}
