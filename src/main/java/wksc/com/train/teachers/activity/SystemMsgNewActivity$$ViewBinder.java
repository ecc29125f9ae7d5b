/*
 * Looks up ten views of a message-list screen and stores them in fields of a SystemMsgNewActivity
 * or subclass, then clears those fields again. bind resolves each id in the source through the
 * ButterKnife Finder, casts the result to the field's widget type and assigns it. unbind sets the
 * same fields back to null. The fields are only usable between a call to bind and a later call to
 * unbind.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class SystemMsgNewActivity$$ViewBinder<T extends SystemMsgNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id makes binding fail rather than leaving a
   * field null. The quoted field name is passed along only for the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup; each value is cast before it is stored, so its own
    // type stays plain View.
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = (TitleHeaderBar) finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (RelativeLayout) finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.clear_edit_text, "field 'clearEditText'");
    target.clearEditText = (ClearEditText) finder.castView(view, R.id.clear_edit_text, "field 'clearEditText'");
    view = finder.findRequiredView(source, R.id.iv_allCheck, "field 'ivAllCheck'");
    target.ivAllCheck = (ImageView) finder.castView(view, R.id.iv_allCheck, "field 'ivAllCheck'");
    view = finder.findRequiredView(source, R.id.all_check, "field 'allCheck'");
    target.allCheck = (TextView) finder.castView(view, R.id.all_check, "field 'allCheck'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (TextView) finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.view_edit, "field 'viewEdit'");
    target.viewEdit = (RelativeLayout) finder.castView(view, R.id.view_edit, "field 'viewEdit'");
    view = finder.findRequiredView(source, R.id.rlv_systemMsg, "field 'rlvSystemMsg'");
    target.rlvSystemMsg = (RecyclerView) finder.castView(view, R.id.rlv_systemMsg, "field 'rlvSystemMsg'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  /**
   * Keeps no state of its own, so a later bind call fills every field afresh.
   */
  @Override public void unbind(T target) {
    // Clears the same fields in the same order as bind; a field added to bind must also be cleared
    // here.
    target.headerTitle = null;
    target.search = null;
    target.clearEditText = null;
    target.ivAllCheck = null;
    target.allCheck = null;
    target.delete = null;
    target.viewEdit = null;
    target.rlvSystemMsg = null;
    target.empty = null;
    target.swipeContainer = null;
  }
}
