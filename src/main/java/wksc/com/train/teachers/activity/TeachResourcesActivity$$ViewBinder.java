/*
 * Wires the activity's view fields to the inflated layout: bind looks up each view by resource id
 * in the given source, casts it to the field's declared type and assigns it to the target, and
 * unbind clears those same fields. bind has to run before the activity touches any of these
 * fields. The text argument names the field, so a missing or mistyped view can be reported by
 * field name instead of only by id.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.ImgTextView;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class TeachResourcesActivity$$ViewBinder<T extends TeachResourcesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so the layout must contain every listed id; the finder stops
   * binding at the first id it cannot find.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
    target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
    view = finder.findRequiredView(source, R.id.search_icon, "field 'search_icon'");
    target.search_icon = finder.castView(view, R.id.search_icon, "field 'search_icon'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.rlv_action, "field 'rlvAction'");
    target.rlvAction = finder.castView(view, R.id.rlv_action, "field 'rlvAction'");
    view = finder.findRequiredView(source, R.id.srl_action, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.srl_action, "field 'swipeContainer'");
    // llFilter is declared as a plain View, so the found view is assigned directly and needs no
    // cast.
    view = finder.findRequiredView(source, R.id.ll_fliter, "field 'llFilter'");
    target.llFilter = view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.itv_allAction, "field 'itvAllAction'");
    target.itvAllAction = finder.castView(view, R.id.itv_allAction, "field 'itvAllAction'");
    view = finder.findRequiredView(source, R.id.itv_filter, "field 'itvFilter'");
    target.itvFilter = finder.castView(view, R.id.itv_filter, "field 'itvFilter'");
    // Like llFilter, viewDivider is a plain View and is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.itv_grad_section, "field 'itv_grad_section'");
    target.itv_grad_section = finder.castView(view, R.id.itv_grad_section, "field 'itv_grad_section'");
    view = finder.findRequiredView(source, R.id.show_gradation, "field 'show_gradation'");
    target.show_gradation = finder.castView(view, R.id.show_gradation, "field 'show_gradation'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity keeps no references to its
   * views once it is torn down.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.search_edit = null;
    target.search_icon = null;
    target.search = null;
    target.rlvAction = null;
    target.swipeContainer = null;
    target.llFilter = null;
    target.empty = null;
    target.itvAllAction = null;
    target.itvFilter = null;
    target.viewDivider = null;
    target.itv_grad_section = null;
    target.show_gradation = null;
  }
}
