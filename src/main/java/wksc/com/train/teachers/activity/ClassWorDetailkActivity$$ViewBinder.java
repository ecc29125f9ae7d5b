/*
 * Connects a ClassWorDetailkActivity instance to its layout views: bind finds nine views by
 * resource id through the ButterKnife finder and stores them in the target's fields, and unbind
 * clears the same nine fields. bind needs the layout to be present in source, and unbind drops the
 * view references once the screen no longer uses them.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ClassWorDetailkActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.ClassWorDetailkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops binding with an error naming
   * the quoted field. castView then checks that the view has the field's declared class, naming
   * the same field if it does not.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.<TitleHeaderBar>castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.<TextView>castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_requireContent, "field 'tv_requireContent'");
    target.tv_requireContent = finder.<TextView>castView(view, R.id.tv_requireContent, "field 'tv_requireContent'");
    view = finder.findRequiredView(source, R.id.tv_check_status, "field 'tv_check_status'");
    target.tv_check_status = finder.<TextView>castView(view, R.id.tv_check_status, "field 'tv_check_status'");
    view = finder.findRequiredView(source, R.id.tv_check_data, "field 'tv_check_data'");
    target.tv_check_data = finder.<TextView>castView(view, R.id.tv_check_data, "field 'tv_check_data'");
    view = finder.findRequiredView(source, R.id.atts, "field 'atts'");
    target.atts = finder.<ListView>castView(view, R.id.atts, "field 'atts'");
    // rl_content is stored as a plain View, so it needs no cast step.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = view;
    view = finder.findRequiredView(source, R.id.tv_answer_content, "field 'tv_answer_content'");
    target.tv_answer_content = finder.<TextView>castView(view, R.id.tv_answer_content, "field 'tv_answer_content'");
  }

  /**
   * Nulling every bound field lets the views be released. The target must not use them again until
   * bind runs.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.tv_requireContent = null;
    target.tv_check_status = null;
    target.tv_check_data = null;
    target.atts = null;
    target.rl_content = null;
    target.tv_answer_content = null;
  }
}
