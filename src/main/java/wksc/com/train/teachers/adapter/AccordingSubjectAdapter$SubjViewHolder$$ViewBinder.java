/*
 * Binds the four TextView fields of AccordingSubjectAdapter's subject holder to their item_tv_*
 * views. bind looks up each id in source through the ButterKnife finder, which fails with the
 * quoted field description if a view is missing, then casts the view to the field's type. unbind
 * clears the same four fields.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class AccordingSubjectAdapter$SubjViewHolder$$ViewBinder<T extends wksc.com.train.teachers.adapter.AccordingSubjectAdapter.SubjViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.item_tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_tv_correct, "field 'tv_correct'");
    target.tv_correct = finder.castView(view, R.id.item_tv_correct, "field 'tv_correct'");
    view = finder.findRequiredView(source, R.id.item_tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.item_tv_type, "field 'tv_type'");
  }

  /**
   * Nulls every bound field so the holder no longer keeps its row views alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_num = null;
    target.tv_name = null;
    target.tv_correct = null;
    target.tv_type = null;
  }
}
