/*
 * Connects a StudentObjActivity's four view fields to views in its content. bind looks up each id
 * through the finder and casts the view to the field's type, and unbind clears the same four
 * fields so the activity stops holding those views. bind needs the layout already in place, since
 * every lookup is required.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class StudentObjActivity$$ViewBinder<T extends StudentObjActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup fails when the id is absent, so a layout lacking any of these ids stops
   * binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_head_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (TitleHeaderBar) finder.castView(view, R.id.title_head_bar, "field 'titleHeaderBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_sub_one, "field 'tv_sub_one'");
    target.tv_sub_one = (TextView) finder.castView(view, R.id.tv_sub_one, "field 'tv_sub_one'");
    view = (View) finder.findRequiredView(source, R.id.tv_obj_one, "field 'tv_obj_one'");
    target.tv_obj_one = (TextView) finder.castView(view, R.id.tv_obj_one, "field 'tv_obj_one'");
    view = (View) finder.findRequiredView(source, R.id.lv_topic, "field 'lv_topic'");
    target.lv_topic = (ListView) finder.castView(view, R.id.lv_topic, "field 'lv_topic'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.tv_sub_one = null;
    target.tv_obj_one = null;
    target.lv_topic = null;
  }
}
