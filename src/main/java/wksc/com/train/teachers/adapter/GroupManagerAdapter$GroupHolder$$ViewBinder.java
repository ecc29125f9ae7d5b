/*
 * Looks up the five views of a group row by resource id and stores each in the matching
 * GroupHolder field, casting it to that field's type. unbind clears the same five fields, so the
 * holder keeps no view references once it is unbound. The quoted string passed with each lookup
 * names the target field, not the id.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class GroupManagerAdapter$GroupHolder$$ViewBinder<T extends GroupManagerAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // The id layout_content is stored in the field named layout, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_content, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.ivDelete = null;
    target.tvDelete = null;
    target.ivEdit = null;
    target.text = null;
    target.layout = null;
  }
}
