/*
 * Looks up five views in the source by resource id and stores each, cast to its field's declared
 * type, in a field of the NetActionSearchActivity target. unbind clears the same five fields, so
 * bind must run before the target reads them.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class NetActionSearchActivity$$ViewBinder<T extends NetActionSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes the finder fail, and the
    // quoted text names the field. castView takes its result type from the field being assigned.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.search_netAction, "field 'searchNetAction'");
    target.searchNetAction = finder.castView(view, R.id.search_netAction, "field 'searchNetAction'");
    view = finder.findRequiredView(source, R.id.rlv_action, "field 'rlvAction'");
    target.rlvAction = finder.castView(view, R.id.rlv_action, "field 'rlvAction'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.clear_edit_text, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, R.id.clear_edit_text, "field 'clearEditText'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the target's references to the views. The target must not
    // use them after unbind.
    target.headerTitle = null;
    target.searchNetAction = null;
    target.rlvAction = null;
    target.empty = null;
    target.clearEditText = null;
  }
}
