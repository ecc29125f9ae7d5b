/*
 * Binds the mail screen's views to the fragment's fields through ButterKnife, and routes clicks on
 * the teacher and classes layouts to the fragment's single onClick. That handler receives the
 * clicked view and tells the two apart from it. unbind reverses only the field assignments; the
 * two click listeners stay on their views.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;

public class MailFragment$$ViewBinder<T extends wksc.com.train.teachers.fragment.MailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groups, "field 'elvGroups'");
    target.elvGroups = finder.castView(view, R.id.groups, "field 'elvGroups'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.iv_avator, "field 'ivAvator'");
    target.ivAvator = finder.castView(view, R.id.iv_avator, "field 'ivAvator'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.view_point, "field 'point'");
    // Like status below, point takes the found View directly with no cast.
    target.point = view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = view;
    view = finder.findRequiredView(source, R.id.layout_teacher, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Both layouts share this onClick, which must branch on the passed view's id.
    view = finder.findRequiredView(source, R.id.layout_classes, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The two clickable layouts were never stored in fields, so nothing of theirs is cleared here.
   */
  @Override public void unbind(T target) {
    target.elvGroups = null;
    target.empty = null;
    target.ivAvator = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.point = null;
    target.status = null;
  }
}
