/*
 * Wires the three views of ContactMemberActivity's layout into its fields and clears them again.
 * bind must run after the layout is set, and unbind drops the references once the screen no longer
 * needs them.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class ContactMemberActivity$$ViewBinder<T extends ContactMemberActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup fails at once with the quoted field name if the id is absent from source, so a
   * layout missing any of these ids cannot bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lv_contactor, "field 'lvContactor'");
    target.lvContactor = finder.castView(view, R.id.lv_contactor, "field 'lvContactor'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.lvContactor = null;
  }
}
