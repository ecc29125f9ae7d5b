/*
 * Finds the activity's views by resource id in the given source and stores them in the target's
 * fields. The class and state text views both get click listeners that call the same onClickSelect
 * handler. unbind reverses bind by nulling every field that bind set.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class OperationActivity$$ViewBinder<T extends OperationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, so all seven ids must be in the
   * layout before bind runs; castView converts each found view to its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'titleHeadBar'");
    target.titleHeadBar = finder.castView(view, R.id.title_head_bar, "field 'titleHeadBar'");
    view = finder.findRequiredView(source, R.id.rv_operation, "field 'rv_operation'");
    target.rv_operation = finder.castView(view, R.id.rv_operation, "field 'rv_operation'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // empty is stored as a plain View, so no cast is needed; line below is handled the same way.
    target.empty = view;
    view = finder.findRequiredView(source, R.id.sp_layout, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.sp_layout, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tv_class' and method 'onClickSelect'");
    target.tv_class = finder.castView(view, R.id.tv_class, "field 'tv_class'");
    // The debouncing listener ignores rapid repeat clicks, and onClickSelect receives the clicked
    // view, since tv_state routes to the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSelect(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onClickSelect'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSelect(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.line = view;
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleHeadBar = null;
    target.rv_operation = null;
    target.empty = null;
    target.swipeContainer = null;
    target.tv_class = null;
    target.tv_state = null;
    target.line = null;
  }
}
