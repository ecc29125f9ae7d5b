/*
 * Connects the twelve view fields of MineFragment to views in an inflated layout. bind looks up
 * each resource id in the source and stores the cast view in the matching field, and unbind clears
 * those same fields. bind must run before the fragment touches any of these fields, and unbind
 * lets the fragment drop its view references once the views are gone.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class MineFragment$$ViewBinder<T extends wksc.com.train.teachers.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView searches source for the id and fails with the quoted field
   * description if the view is absent. castView then converts the view to the field's declared
   * type, so a layout whose view type differs from the field fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layoutInfo'");
    target.layoutInfo = finder.castView(view, R.id.layout_info, "field 'layoutInfo'");
    view = finder.findRequiredView(source, R.id.iv_changePas, "field 'ivChangePas'");
    target.ivChangePas = finder.castView(view, R.id.iv_changePas, "field 'ivChangePas'");
    view = finder.findRequiredView(source, R.id.layout_pas, "field 'layoutPas'");
    target.layoutPas = finder.castView(view, R.id.layout_pas, "field 'layoutPas'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.layout_clear, "field 'layoutClear'");
    target.layoutClear = finder.castView(view, R.id.layout_clear, "field 'layoutClear'");
    view = finder.findRequiredView(source, R.id.iv_about_our, "field 'ivAboutOur'");
    target.ivAboutOur = finder.castView(view, R.id.iv_about_our, "field 'ivAboutOur'");
    view = finder.findRequiredView(source, R.id.layout_about, "field 'layoutAbout'");
    target.layoutAbout = finder.castView(view, R.id.layout_about, "field 'layoutAbout'");
    view = finder.findRequiredView(source, R.id.iv_exit, "field 'ivExit'");
    target.ivExit = finder.castView(view, R.id.iv_exit, "field 'ivExit'");
    view = finder.findRequiredView(source, R.id.layout_exit, "field 'layoutExit'");
    target.layoutExit = finder.castView(view, R.id.layout_exit, "field 'layoutExit'");
  }

  /**
   * Nulls every field that bind sets, so the fragment keeps no views after unbinding; a field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvSchoolName = null;
    target.layoutInfo = null;
    target.ivChangePas = null;
    target.layoutPas = null;
    target.ivClear = null;
    target.layoutClear = null;
    target.ivAboutOur = null;
    target.layoutAbout = null;
    target.ivExit = null;
    target.layoutExit = null;
  }
}
