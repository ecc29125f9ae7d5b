/*
 * Binds ContactInfoActivity's view fields to its layout and routes four taps to the activity's
 * click method. bind looks each id up through the Finder and stores the view on the target. For
 * the call, message, add-friend and back controls it also installs a debouncing listener that
 * forwards the tapped view. unbind clears all thirteen fields. click therefore receives views from
 * these four ids only and switches on the id.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class ContactInfoActivity$$ViewBinder<T extends ContactInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    // castView is generic here, so the result takes the field's own type by assignment, and a
    // layout view of the wrong type is reported at this point.
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvjob'");
    target.tvjob = finder.castView(view, R.id.tv_job, "field 'tvjob'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.tv_school, "field 'schoolName'");
    // Each listener below hands the tapped view to the same click method, so the four ids must
    // match the cases handled there.
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'click'");
    target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
    });
    view = finder.findRequiredView(source, R.id.iv_send_msg, "field 'sendMsg' and method 'click'");
    target.sendMsg = finder.castView(view, R.id.iv_send_msg, "field 'sendMsg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
    });
    view = finder.findRequiredView(source, R.id.add_friends, "field 'addFriend' and method 'click'");
    target.addFriend = finder.castView(view, R.id.add_friends, "field 'addFriend'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
    });
    view = finder.findRequiredView(source, R.id.ll_school, "field 'llShool'");
    // llShool and llJob are plain View fields, so the looked-up view is stored without a cast.
    target.llShool = view;
    view = finder.findRequiredView(source, R.id.ll_job, "field 'llJob'");
    target.llJob = view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
    });
    view = finder.findRequiredView(source, R.id.apprentice, "field 'apprentice'");
    target.apprentice = finder.castView(view, R.id.apprentice, "field 'apprentice'");
    // apprentice and delete_friend get fields but no listener from this binder.
    view = finder.findRequiredView(source, R.id.delete_friend, "field 'delete_friend'");
    target.delete_friend = finder.castView(view, R.id.delete_friend, "field 'delete_friend'");
  }

  /**
   * Only fields are cleared; the four listeners remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvjob = null;
    target.schoolName = null;
    target.btnCall = null;
    target.sendMsg = null;
    target.addFriend = null;
    target.llShool = null;
    target.llJob = null;
    target.phone = null;
    target.iv_back = null;
    target.apprentice = null;
    target.delete_friend = null;
  }
}
