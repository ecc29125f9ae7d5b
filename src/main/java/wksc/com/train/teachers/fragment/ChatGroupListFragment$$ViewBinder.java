/*
 * Sets the fragment's list view field from the lv_groups view on bind, and sets it back to null on
 * unbind.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ChatGroupListFragment$$ViewBinder<T extends ChatGroupListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the given field description if the view is absent.
    view = finder.findRequiredView(source, R.id.lv_groups, "field 'lvGroups'");
    target.lvGroups = finder.castView(view, R.id.lv_groups, "field 'lvGroups'");
  }

  @Override public void unbind(T target) {
    target.lvGroups = null;
  }
}
