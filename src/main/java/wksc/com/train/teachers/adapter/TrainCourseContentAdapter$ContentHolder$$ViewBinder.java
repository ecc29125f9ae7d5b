/*
 * Attaches ten views of a TrainCourseContentAdapter.ContentHolder, covering schedule, number,
 * title, score, time, area, address, teaching mode and two sign times. bind looks up each id as
 * required and casts the view to the type of the field it fills, in a fixed order. unbind clears
 * the same ten fields. Any layout handed to bind must contain all ten ids.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TrainCourseContentAdapter$ContentHolder$$ViewBinder<T extends TrainCourseContentAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of yielding null when the id is absent, so one missing id
    // stops the binding partway. Fields bound before it keep their views.
    view = finder.findRequiredView(source, R.id.hour_schedule, "field 'hourSchedule'");
    target.hourSchedule = finder.castView(view, R.id.hour_schedule, "field 'hourSchedule'");
    view = finder.findRequiredView(source, R.id.cursor_num, "field 'cursorNum'");
    target.cursorNum = finder.castView(view, R.id.cursor_num, "field 'cursorNum'");
    view = finder.findRequiredView(source, R.id.cursor_title, "field 'cursorTitle'");
    target.cursorTitle = finder.castView(view, R.id.cursor_title, "field 'cursorTitle'");
    view = finder.findRequiredView(source, R.id.hour_score, "field 'hourScore'");
    target.hourScore = finder.castView(view, R.id.hour_score, "field 'hourScore'");
    view = finder.findRequiredView(source, R.id.hour_time, "field 'hourTime'");
    target.hourTime = finder.castView(view, R.id.hour_time, "field 'hourTime'");
    // The id and the field share the same spelling, time_arear and timeArear, so a rename in the
    // layout must be made in both the id and the binder.
    view = finder.findRequiredView(source, R.id.time_arear, "field 'timeArear'");
    target.timeArear = finder.castView(view, R.id.time_arear, "field 'timeArear'");
    view = finder.findRequiredView(source, R.id.cursor_address, "field 'cursorAddress'");
    target.cursorAddress = finder.castView(view, R.id.cursor_address, "field 'cursorAddress'");
    view = finder.findRequiredView(source, R.id.face_teaching, "field 'faceTeaching'");
    target.faceTeaching = finder.castView(view, R.id.face_teaching, "field 'faceTeaching'");
    // These two fields keep the underscore names of their ids, sign_time and sign_back_time,
    // unlike the camel-case fields above them.
    view = finder.findRequiredView(source, R.id.sign_time, "field 'sign_time'");
    target.sign_time = finder.castView(view, R.id.sign_time, "field 'sign_time'");
    view = finder.findRequiredView(source, R.id.sign_back_time, "field 'sign_back_time'");
    target.sign_back_time = finder.castView(view, R.id.sign_back_time, "field 'sign_back_time'");
  }

  /**
   * Resets every field bound above to null so the holder no longer references views from the
   * inflated row.
   */
  @Override public void unbind(T target) {
    target.hourSchedule = null;
    target.cursorNum = null;
    target.cursorTitle = null;
    target.hourScore = null;
    target.hourTime = null;
    target.timeArear = null;
    target.cursorAddress = null;
    target.faceTeaching = null;
    target.sign_time = null;
    target.sign_back_time = null;
  }
}
