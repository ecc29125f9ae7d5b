/*
 * Connects AddFunctionsAdapter's NormalHolder fields to the item_add_functions row views. bind
 * fetches each required view by id, failing with the quoted field name if a view is absent, and
 * casts it to the field's ImageView or TextView type. unbind nulls the same four fields in turn.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class AddFunctionsAdapter$NormalHolder$$ViewBinder<T extends wksc.com.train.teachers.adapter.AddFunctionsAdapter.NormalHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_describle, "field 'tvDescrible'");
    target.tvDescrible = finder.castView(view, R.id.tv_describle, "field 'tvDescrible'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
  }

  /**
   * Clears all four references so the holder drops its views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.tvTitle = null;
    target.tvDescrible = null;
    target.ivAdd = null;
  }
}
