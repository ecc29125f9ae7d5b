/*
 * Binds the news detail screen. bind fetches the title bar, the web view and four text views by id
 * into the target's fields, and unbind nulls all six of them.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class NewsDatailActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.NewsDatailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: an absent id throws with the quoted field name. The
    // activity_news layout, inflated before bind, must therefore contain each of these ids.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tv_user'");
    target.tv_user = finder.castView(view, R.id.tv_user, "field 'tv_user'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tv_times'");
    target.tv_times = finder.castView(view, R.id.tv_times, "field 'tv_times'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * After this, the fields read null until bind runs again, so views must not be touched in
   * between.
   */
  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.webView = null;
    target.tv_title = null;
    target.tv_user = null;
    target.tv_times = null;
    target.tv_time = null;
  }
}
