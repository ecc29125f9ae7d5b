/*
 * Puts the four views of PersonalPostActivity's layout into the activity's fields, and nulls the
 * same four fields on unbind. These are the header title, the load-more list, the empty-state view
 * and the swipe-refresh container. Every lookup is required, so an id missing from the layout
 * fails inside bind.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.pagerlist.LoadMoreListView;

public class PersonalPostActivity$$ViewBinder<T extends PersonalPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.lmlv_post, "field 'lmlvPost'");
    target.lmlvPost = finder.castView(view, R.id.lmlv_post, "field 'lmlvPost'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // The empty view is kept as a plain View, so unlike the other three fields it needs no cast.
    target.empty = view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.lmlvPost = null;
    target.empty = null;
    target.swipeContainer = null;
  }
}
