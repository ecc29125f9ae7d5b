/*
 * Wires a ScheduleDetailActivity to five views of its layout: bind finds each by resource id in
 * source and assigns it, cast to TitleHeaderBar or TextView, to a field of the target, and unbind
 * clears the same five fields. The quoted description strings only label errors; the id and the
 * cast decide which view lands in which field.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ScheduleDetailActivity$$ViewBinder<T extends ScheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
        target.titleHeaderBar = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
        view = finder.findRequiredView(source, R.id.recommend_time, "field 'recommendTime'");
        target.recommendTime = (TextView) finder.castView(view, R.id.recommend_time, "field 'recommendTime'");
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = (TextView) finder.castView(view, R.id.remark, "field 'remark'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
        // The delete view is bound as a plain TextView; castView reports the field name if the
        // view found under this id is of another type.
        view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = (TextView) finder.castView(view, R.id.delete, "field 'delete'");
    }

    @Override public void unbind(T target) {
        target.titleHeaderBar = null;
        target.recommendTime = null;
        target.remark = null;
        target.content = null;
        target.delete = null;
    }
}
