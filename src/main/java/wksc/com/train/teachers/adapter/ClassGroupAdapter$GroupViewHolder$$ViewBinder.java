/*
 * Connects a ClassGroupAdapter.GroupViewHolder to its row. bind finds the name, count and
 * send-message views by id, failing with the quoted field description when one is missing, and
 * casts each view to its field type. unbind nulls the same three fields, so the holder no longer
 * references the views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ClassGroupAdapter$GroupViewHolder$$ViewBinder<T extends ClassGroupAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_send_msg, "field 'sendMsg'");
    target.sendMsg = finder.castView(view, R.id.iv_send_msg, "field 'sendMsg'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvNum = null;
    target.sendMsg = null;
  }
}
