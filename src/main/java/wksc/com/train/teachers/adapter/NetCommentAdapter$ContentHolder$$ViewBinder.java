/*
 * Binds NetCommentAdapter.ContentHolder's avatar, name, time and content views from their ids, and
 * unbind sets all four fields back to null. The content field is looked up under the id
 * tv_content.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class NetCommentAdapter$ContentHolder$$ViewBinder<T extends wksc.com.train.teachers.adapter.NetCommentAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name, and a view of the wrong
   * class makes castView fail with the same name.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_view, "field 'circleView'");
    target.circleView = (CircleImageView) finder.castView(view, R.id.circle_view, "field 'circleView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.tv_content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.circleView = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
