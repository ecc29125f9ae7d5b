/*
 * Binds the contact screen's views to the activity and hooks its three tappable views, the phone
 * icon, the message icon and the transfer text, to the activity's single click(View) method.
 * Because every listener passes the tapped view through, click can only tell the three apart by
 * the view's id. Each listener is a debouncing one, so rapid repeated taps are filtered before
 * they reach click.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class TeacherContactActivity$$ViewBinder<T extends TeacherContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    // The description names both the field and the method, because this one view supplies a field
    // and is also a click source.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'click'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The view that was tapped is forwarded unchanged, so click must branch on its id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send_msg, "field 'ivSendMsg' and method 'click'");
    target.ivSendMsg = finder.castView(view, R.id.iv_send_msg, "field 'ivSendMsg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'click'");
    target.tvTransfer = finder.castView(view, R.id.tv_transfer, "field 'tvTransfer'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhoneNum = null;
    target.ivPhone = null;
    target.ivSendMsg = null;
    target.tvTransfer = null;
  }
}
