/*
 * Connects each annotated view field of PostAnnouncementActivity to its view in the inflated
 * layout, and later releases those references. bind fills thirteen fields in a fixed order when
 * ButterKnife.bind(this) runs after setContentView. unbind sets the same thirteen fields back to
 * null and is reached through ButterKnife.unbind in onDestroy.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class PostAnnouncementActivity$$ViewBinder<T extends PostAnnouncementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks up the id in source and fails with the quoted field
   * description when the view is absent, so a layout missing any of these ids stops binding
   * instead of leaving a null field. castView then converts the view to the field's declared type
   * and uses the same description if that cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.title_head_bar, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.tv_attachment, "field 'attNum'");
    target.attNum = finder.castView(view, R.id.tv_attachment, "field 'attNum'");
    view = finder.findRequiredView(source, R.id.layout_addatt, "field 'addAtt'");
    target.addAtt = finder.castView(view, R.id.layout_addatt, "field 'addAtt'");
    view = finder.findRequiredView(source, R.id.lv_attachment, "field 'nestedListView'");
    target.nestedListView = finder.castView(view, R.id.lv_attachment, "field 'nestedListView'");
    view = finder.findRequiredView(source, R.id.add_layout, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.add_layout, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.select_layout, "field 'selectLayout'");
    target.selectLayout = finder.castView(view, R.id.select_layout, "field 'selectLayout'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'cover'");
    target.cover = finder.castView(view, R.id.imageView, "field 'cover'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.add_button, "field 'addImage'");
    target.addImage = finder.castView(view, R.id.add_button, "field 'addImage'");
    view = finder.findRequiredView(source, R.id.et_theme, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_theme, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rg_range, "field 'rgRange'");
    target.rgRange = finder.castView(view, R.id.rg_range, "field 'rgRange'");
    view = finder.findRequiredView(source, R.id.rg_level, "field 'rgLevel'");
    target.rgLevel = finder.castView(view, R.id.rg_level, "field 'rgLevel'");
  }

  /**
   * Clearing every field drops the activity's references to its views, so any field used after
   * this point is null.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.attNum = null;
    target.addAtt = null;
    target.nestedListView = null;
    target.addLayout = null;
    target.selectLayout = null;
    target.cover = null;
    target.btnClear = null;
    target.addImage = null;
    target.etTitle = null;
    target.etContent = null;
    target.rgRange = null;
    target.rgLevel = null;
  }
}
