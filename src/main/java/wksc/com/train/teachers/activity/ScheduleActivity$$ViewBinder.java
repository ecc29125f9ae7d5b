/*
 * Connects a ScheduleActivity to its layout: bind looks up four views by resource id in source and
 * stores each, cast to its declared type, in the matching field of the target, and unbind sets
 * those same four fields back to null. The fields hold views only between a bind and the following
 * unbind.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ScheduleActivity$$ViewBinder<T extends ScheduleActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from source, so a
        // layout missing any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
        target.headerTitle = (TitleHeaderBar) finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
        target.calendarView = (MaterialCalendarView) finder.castView(view, R.id.calendarView, "field 'calendarView'");
        view = finder.findRequiredView(source, R.id.rlv_schedule, "field 'rlvSchedule'");
        target.rlvSchedule = (RecyclerView) finder.castView(view, R.id.rlv_schedule, "field 'rlvSchedule'");
        view = finder.findRequiredView(source, R.id.out_of_date, "field 'outOfDate'");
        target.outOfDate = (TextView) finder.castView(view, R.id.out_of_date, "field 'outOfDate'");
    }

    /**
     * Dropping the references here stops the target from holding its views after it is unbound.
     */
    @Override public void unbind(T target) {
        target.headerTitle = null;
        target.calendarView = null;
        target.rlvSchedule = null;
        target.outOfDate = null;
    }
}
