/*
 * Attaches the six view fields of a MyCareActivity to views in source and releases them again.
 * bind looks up the header, the three text tabs, the pager and the build button in turn. castView
 * converts each view to its field's declared type, such as TitleHeaderBar, TextView, ViewPager or
 * Button. The quoted string names the field in the error raised when an id is missing. unbind sets
 * every one of those fields back to null.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MyCareActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.MyCareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, wksc.com.train.teachers.R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.btn_class, "field 'btnClass'");
    target.btnClass = finder.castView(view, wksc.com.train.teachers.R.id.btn_class, "field 'btnClass'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.btn_group, "field 'btnGroup'");
    target.btnGroup = finder.castView(view, wksc.com.train.teachers.R.id.btn_group, "field 'btnGroup'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.btn_course, "field 'btnCourse'");
    target.btnCourse = finder.castView(view, wksc.com.train.teachers.R.id.btn_course, "field 'btnCourse'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, wksc.com.train.teachers.R.id.view_pager, "field 'viewPager'");
    // btnBuild is declared as a Button, so the view with id btn_build must be a Button for the
    // cast to succeed.
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.btn_build, "field 'btnBuild'");
    target.btnBuild = finder.castView(view, wksc.com.train.teachers.R.id.btn_build, "field 'btnBuild'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.btnClass = null;
    target.btnGroup = null;
    target.btnCourse = null;
    target.viewPager = null;
    target.btnBuild = null;
  }
}
