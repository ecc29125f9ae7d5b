/*
 * Links an OrganizationTitleAdapter.TitleViewHolder row's title text and right-hand icon to its
 * fields by id, failing with the quoted field name if either is missing or of the wrong type.
 * unbind clears both fields so the holder stops referencing the views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class OrganizationTitleAdapter$TitleViewHolder$$ViewBinder<T extends OrganizationTitleAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.ic_right, "field 'icRight'");
    target.icRight = (ImageView) finder.castView(view, R.id.ic_right, "field 'icRight'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.icRight = null;
  }
}
