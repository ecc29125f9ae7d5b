/*
 * Connects a schedule row's holder to its layout: the title and time text views and the whole row
 * container.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ScheduleAdapter$ScheduleViewHolder$$ViewBinder<T extends ScheduleAdapter.ScheduleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.item_schedule, "field 'itemSchedule'");
        // itemSchedule is declared as a plain View, so the found view is stored without a cast.
        target.itemSchedule = view;
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.time = null;
        target.itemSchedule = null;
    }
}
