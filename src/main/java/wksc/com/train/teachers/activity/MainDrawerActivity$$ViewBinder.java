/*
 * Looks up the drawer activity's views by resource ID in a given source and stores them in the
 * activity's fields, then clears those fields on unbind. bind fills eleven fields, each with a
 * required lookup followed by a cast to the field's type. unbind sets the same eleven fields back
 * to null, so it is meant to follow bind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

/**
 * Bounding T by MainDrawerActivity lets the binder write the activity's fields directly.
 */
public class MainDrawerActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.MainDrawerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast result goes straight into its field.
    View view;
    // The description string names the field in ButterKnife's error if the ID is absent from the
    // source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.dl, "field 'dl'");
    target.dl = finder.castView(view, R.id.dl, "field 'dl'");
    view = finder.findRequiredView(source, R.id.exit_edit, "field 'exitEdit'");
    target.exitEdit = finder.castView(view, R.id.exit_edit, "field 'exitEdit'");
    view = finder.findRequiredView(source, R.id.cir_avatar, "field 'cirAvatar'");
    target.cirAvatar = finder.castView(view, R.id.cir_avatar, "field 'cirAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_modify_pas, "field 'rlModifyPas'");
    target.rlModifyPas = finder.castView(view, R.id.rl_modify_pas, "field 'rlModifyPas'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view = finder.findRequiredView(source, R.id.rl_about_our, "field 'rlAboutOur'");
    target.rlAboutOur = finder.castView(view, R.id.rl_about_our, "field 'rlAboutOur'");
    view = finder.findRequiredView(source, R.id.rl_exit, "field 'rlExit'");
    target.rlExit = finder.castView(view, R.id.rl_exit, "field 'rlExit'");
    // The tvAccount field is bound to the tv_id view, so its name does not follow the ID.
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_id, "field 'tvAccount'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's hold on the views once they are no longer in use.
    target.radiogroup = null;
    target.dl = null;
    target.exitEdit = null;
    target.cirAvatar = null;
    target.tvName = null;
    target.rlModifyPas = null;
    target.rlSetting = null;
    target.rlClearCache = null;
    target.rlAboutOur = null;
    target.rlExit = null;
    target.tvAccount = null;
  }
}
