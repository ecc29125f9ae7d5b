/*
 * Binds a SystemMsgDetailActivity's header bar and its three text views, then clears them on
 * unbind. The header is looked up under R.id.title_bar rather than title_head_bar, so the detail
 * layout must use that id.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class SystemMsgDetailActivity$$ViewBinder<T extends SystemMsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = (View) finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = (TextView) finder.castView(view, R.id.from, "field 'from'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.from = null;
    target.time = null;
    target.content = null;
  }
}
