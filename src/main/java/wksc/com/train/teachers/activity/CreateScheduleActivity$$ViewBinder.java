/*
 * Finds each required view of a CreateScheduleActivity layout by id in the given source and casts
 * it into the matching field of the target. unbind sets those same six fields back to null.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CreateScheduleActivity$$ViewBinder<T extends CreateScheduleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first looks the view up, which fails with the quoted field name if the id
     * is absent, then casts it to the field's declared type. A failure stops binding there, so
     * later fields stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
        target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
        view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = finder.castView(view, R.id.edit, "field 'edit'");
        view = finder.findRequiredView(source, R.id.recommend_time, "field 'recommendTime'");
        target.recommendTime = finder.castView(view, R.id.recommend_time, "field 'recommendTime'");
        view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
        target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    }

    /**
     * Nulls exactly the six fields that bind assigned, so the target keeps no reference to these
     * views.
     */
    @Override public void unbind(T target) {
        target.titleHeaderBar = null;
        target.edit = null;
        target.recommendTime = null;
        target.startTime = null;
        target.endTime = null;
        target.remark = null;
    }
}
