/*
 * Binds the four row views of a cultural corridor list item into a
 * CulturalCorridorAdapter.ViewHolder. bind looks up each id in source and stores the view in the
 * matching field, and unbind sets all four fields back to null.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CulturalCorridorAdapter$ViewHolder$$ViewBinder<T extends CulturalCorridorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left_clocr view is stored as a plain View with no cast, so any view type is accepted for
    // that id.
    view = finder.findRequiredView(source, R.id.left_clocr, "field 'leftClocr'");
    target.leftClocr = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.intro, "field 'intro'");
  }

  @Override public void unbind(T target) {
    target.leftClocr = null;
    target.title = null;
    target.ivPic = null;
    target.intro = null;
  }
}
