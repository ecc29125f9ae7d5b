/*
 * Connects the seven annotated view fields of CloudDiskLibActivity to views in its layout, then
 * clears them again. bind looks up each id with findRequiredView, which throws an error naming the
 * field if the id is absent. It then casts the view to the field's type with castView. unbind sets
 * every field back to null so the views are no longer referenced.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CloudDiskLibActivity$$ViewBinder<T extends CloudDiskLibActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field in the error raised for a missing or wrongly typed
    // view.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.expandable, "field 'expandableListView'");
    target.expandableListView = (ExpandableListView) finder.castView(view, R.id.expandable, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.batch, "field 'batch'");
    target.batch = (LinearLayout) finder.castView(view, R.id.batch, "field 'batch'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    // search is declared as a plain View, so it is assigned without a cast.
    target.search = view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.downloadProgeress, "field 'downloadProgeress'");
    target.downloadProgeress = (ProgressBar) finder.castView(view, R.id.downloadProgeress, "field 'downloadProgeress'");
  }

  /**
   * Must mirror bind: every field assigned there is nulled here.
   */
  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.expandableListView = null;
    target.batch = null;
    target.search = null;
    target.empty = null;
    target.refreshLayout = null;
    target.downloadProgeress = null;
  }
}
