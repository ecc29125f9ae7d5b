/*
 * Connects the five views of a TraionVideoCommentAdapter.ContentHolder to the views with the same
 * ids in the source row, and nulls them in unbind. Each lookup fails with the quoted field name if
 * the id is absent or the view cannot be cast to the field's type.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TraionVideoCommentAdapter$ContentHolder$$ViewBinder<T extends TraionVideoCommentAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_view, "field 'circleView'");
    target.circleView = finder.castView(view, R.id.circle_view, "field 'circleView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The field content is bound to id tv_content, not to an id named content.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
  }

  @Override public void unbind(T target) {
    target.circleView = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.content_layout = null;
  }
}
