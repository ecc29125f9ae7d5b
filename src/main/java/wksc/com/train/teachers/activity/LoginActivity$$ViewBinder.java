/*
 * Binds the login screen's views into the activity's fields and routes clicks on the login button
 * to the activity's login method. Each view is looked up by id as required, cast to its field's
 * type and assigned. unbind nulls all five fields but does not remove the click listener set on
 * the button.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_forgotPassword, "field 'tvForgotPassword'");
    target.tvForgotPassword = finder.castView(view, R.id.tv_forgotPassword, "field 'tvForgotPassword'");
    // The description names both the field and the method, so an error for a missing btn_login
    // reports both uses of that id.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread runs its
    // posted re-enable, so a quick double tap calls login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.etUsername = null;
    target.etPassword = null;
    target.tvForgotPassword = null;
    target.btnLogin = null;
    target.checkBox = null;
  }
}
