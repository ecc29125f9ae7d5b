/*
 * Attaches the six view fields of a MsgInfoActivity to views in source and detaches them again.
 * For each id, bind calls findRequiredView, casts the result with castView to the field's declared
 * type, and stores it. The quoted string names the field in the error raised when a view is
 * missing. unbind sets the same six fields back to null, so the activity stops holding those
 * views.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MsgInfoActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.MsgInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, wksc.com.train.teachers.R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.lmlv_msg_info, "field 'lmlvMsgInfo'");
    target.lmlvMsgInfo = finder.castView(view, wksc.com.train.teachers.R.id.lmlv_msg_info, "field 'lmlvMsgInfo'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, wksc.com.train.teachers.R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, wksc.com.train.teachers.R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.input_bar, "field 'inputBar'");
    target.inputBar = finder.castView(view, wksc.com.train.teachers.R.id.input_bar, "field 'inputBar'");
    // The field input takes the view with id layout_input; the field name and the id differ.
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.layout_input, "field 'input'");
    target.input = finder.castView(view, wksc.com.train.teachers.R.id.layout_input, "field 'input'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.lmlvMsgInfo = null;
    target.empty = null;
    target.swipeContainer = null;
    target.inputBar = null;
    target.input = null;
  }
}
