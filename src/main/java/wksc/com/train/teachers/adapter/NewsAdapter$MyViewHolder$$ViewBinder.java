/*
 * Links the six views of a NewsAdapter.MyViewHolder row to its fields by id. bind finds each view
 * in the source and casts it to the field's type, failing with the quoted field name if an id is
 * missing or the type does not match. unbind sets all six fields back to null so the holder stops
 * referencing the row's views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class NewsAdapter$MyViewHolder$$ViewBinder<T extends NewsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_pic, "field 'ivCover'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // content is the LinearLayout row area that NewsAdapter makes clickable.
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (LinearLayout) finder.castView(view, R.id.content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.tv_user, "field 'tv_user'");
    target.tv_user = (TextView) finder.castView(view, R.id.tv_user, "field 'tv_user'");
    view = (View) finder.findRequiredView(source, R.id.tv_times, "field 'tv_times'");
    target.tv_times = (TextView) finder.castView(view, R.id.tv_times, "field 'tv_times'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tv_title = null;
    target.content = null;
    target.tv_user = null;
    target.tv_times = null;
    target.tv_time = null;
  }
}
