/*
 * Copies the group_name and iv_mark views of an inflated row into a GroupViewHolder's fields,
 * failing through findRequiredView if either id is absent. unbind clears both fields so the holder
 * no longer refers to the views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ClassPostGroupAdapter$GroupViewHolder$$ViewBinder<T extends wksc.com.train.teachers.adapter.ClassPostGroupAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
  }

  @Override
  public void unbind(T target) {
    target.groupName = null;
    target.ivMark = null;
  }
}
