/*
 * Connects the password-change screen's header bar and its three text inputs to the matching
 * fields of ModifyPasswordActivity, and drops those references on unbind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up one id in source and casts the result to the field's type.
    // headerTitle goes to a TitleHeaderBar and the three password ids go to ClearEditText fields,
    // so field names and types in the activity must agree with these strings and casts.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.headerTitle, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassWord'");
    target.newPassWord = finder.castView(view, R.id.new_password, "field 'newPassWord'");
    view = finder.findRequiredView(source, R.id.make_sure_password, "field 'makeSurePassword'");
    target.makeSurePassword = finder.castView(view, R.id.make_sure_password, "field 'makeSurePassword'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same four fields bind set, so a field added there needs a matching null here.
    target.titleHeaderBar = null;
    target.oldPassword = null;
    target.newPassWord = null;
    target.makeSurePassword = null;
  }
}
