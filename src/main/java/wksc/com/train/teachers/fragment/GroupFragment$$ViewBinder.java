/*
 * Wires the views of the group screen into the fragment's fields through ButterKnife. bind looks
 * up each view by its resource id in the source and stores it on the target, and unbind later
 * clears those same fields. bind must run before the fragment reads any of these fields.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class GroupFragment$$ViewBinder<T extends wksc.com.train.teachers.fragment.GroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.groups, "field 'elvGroups'");
    target.elvGroups = finder.castView(view, R.id.groups, "field 'elvGroups'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.iv_avator, "field 'ivAvator'");
    target.ivAvator = finder.castView(view, R.id.iv_avator, "field 'ivAvator'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.tv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    // The found View is stored with no cast, so this field is held as a plain View.
    target.status = view;
    view = finder.findRequiredView(source, R.id.group_total, "field 'groupTotal'");
    target.groupTotal = finder.castView(view, R.id.group_total, "field 'groupTotal'");
  }

  /**
   * Nulls exactly the seven fields set in bind so the fragment stops referencing these views.
   */
  @Override public void unbind(T target) {
    target.elvGroups = null;
    target.empty = null;
    target.ivAvator = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.status = null;
    target.groupTotal = null;
  }
}
