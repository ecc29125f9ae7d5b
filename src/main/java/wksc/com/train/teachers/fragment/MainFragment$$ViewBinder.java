/*
 * Connects the views of an inflated fragment layout to fields of a MainFragment instance, which
 * ButterKnife drives through the ViewBinder interface. Calling bind looks up each view by its
 * resource id inside the given source, casts it to the field's type and stores it in the target.
 * Calling unbind later clears those same fields. The two methods must list the same fields, or a
 * view stays referenced after unbind.
 */
package wksc.com.train.teachers.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

/**
 * The type bound T lets one binder also serve subclasses of MainFragment, whose inherited fields
 * are filled the same way.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup, since each view is stored on the target right
    // after it is found.
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails here at bind time. The
    // quoted text only names the field in that error message.
    view = finder.findRequiredView(source, R.id.cir_avatar, "field 'cirAvatar'");
    target.cirAvatar = finder.castView(view, R.id.cir_avatar, "field 'cirAvatar'");
    view = finder.findRequiredView(source, R.id.rlv_my_course, "field 'rlv_my_course'");
    target.rlv_my_course = finder.castView(view, R.id.rlv_my_course, "field 'rlv_my_course'");
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.schedule, "field 'schedule'");
    target.schedule = finder.castView(view, R.id.schedule, "field 'schedule'");
    view = finder.findRequiredView(source, R.id.course, "field 'course'");
    target.course = finder.castView(view, R.id.course, "field 'course'");
    view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic'");
    target.dynamic = finder.castView(view, R.id.dynamic, "field 'dynamic'");
    view = finder.findRequiredView(source, R.id.training, "field 'training'");
    target.training = finder.castView(view, R.id.training, "field 'training'");
    view = finder.findRequiredView(source, R.id.shell, "field 'shell'");
    target.shell = finder.castView(view, R.id.shell, "field 'shell'");
    view = finder.findRequiredView(source, R.id.operation, "field 'operation'");
    target.operation = finder.castView(view, R.id.operation, "field 'operation'");
    view = finder.findRequiredView(source, R.id.resources, "field 'resources'");
    target.resources = finder.castView(view, R.id.resources, "field 'resources'");
    view = finder.findRequiredView(source, R.id.learn, "field 'learn'");
    target.learn = finder.castView(view, R.id.learn, "field 'learn'");
    view = finder.findRequiredView(source, R.id.cloud_disk, "field 'cloud_disk'");
    target.cloud_disk = finder.castView(view, R.id.cloud_disk, "field 'cloud_disk'");
    // Resource ids and field names differ here (day goes into tvDay), and the message text follows
    // the field name.
    view = finder.findRequiredView(source, R.id.day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.weekday, "field 'tvWeekDay'");
    target.tvWeekDay = finder.castView(view, R.id.weekday, "field 'tvWeekDay'");
    view = finder.findRequiredView(source, R.id.scan, "field 'scan'");
    target.scan = finder.castView(view, R.id.scan, "field 'scan'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    // No cast is made for status, so its field accepts a plain View.
    target.status = view;
    view = finder.findRequiredView(source, R.id.notice_content, "field 'notice_content'");
    target.notice_content = finder.castView(view, R.id.notice_content, "field 'notice_content'");
    view = finder.findRequiredView(source, R.id.more_news, "field 'moreNews'");
    target.moreNews = finder.castView(view, R.id.more_news, "field 'moreNews'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the fragment's hold on its old view hierarchy.
    target.cirAvatar = null;
    target.rlv_my_course = null;
    target.notice = null;
    target.schedule = null;
    target.course = null;
    target.dynamic = null;
    target.training = null;
    target.shell = null;
    target.operation = null;
    target.resources = null;
    target.learn = null;
    target.cloud_disk = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvWeekDay = null;
    target.scan = null;
    target.status = null;
    target.notice_content = null;
    target.moreNews = null;
  }
}
