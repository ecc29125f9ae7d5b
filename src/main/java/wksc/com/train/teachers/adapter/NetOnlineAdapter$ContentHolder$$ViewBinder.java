/*
 * Links the two views of a NetOnlineAdapter.ContentHolder row to its fields. bind finds each view
 * by id in the source and casts it to the field's type. unbind clears both fields so the holder
 * stops referencing those views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class NetOnlineAdapter$ContentHolder$$ViewBinder<T extends NetOnlineAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, and castView fails
    // the same way on a view of the wrong type.
    view = (View) finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = (TextView) finder.castView(view, R.id.content_title, "field 'contentTitle'");
    view = (View) finder.findRequiredView(source, R.id.circle_view, "field 'ivCover'");
    target.ivCover = (CircleImageView) finder.castView(view, R.id.circle_view, "field 'ivCover'");
  }

  @Override public void unbind(T target) {
    target.contentTitle = null;
    target.ivCover = null;
  }
}
