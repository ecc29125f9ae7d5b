/*
 * Binds the seven views of one lesson step row into a CooperativeLessonAdapter.ViewHolder. These
 * are the date and year labels, the divider line, the action button, the step title, the nested
 * mark list and the status icon.
 */
package wksc.com.train.teachers.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CooperativeLessonAdapter$ViewHolder$$ViewBinder<T extends wksc.com.train.teachers.adapter.CooperativeLessonAdapter.ViewHolder>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the row, and castView narrows each found
     * view to its field's type.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        // The line field is declared as a plain View, so the found view is assigned without a
        // cast.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.btn_cooperative, "field 'btnCooperative'");
        target.btnCooperative = finder.castView(view, R.id.btn_cooperative, "field 'btnCooperative'");
        view = finder.findRequiredView(source, R.id.tv_step, "field 'tvStep'");
        target.tvStep = finder.castView(view, R.id.tv_step, "field 'tvStep'");
        view = finder.findRequiredView(source, R.id.rlv_stepContent, "field 'rlvStepContent'");
        target.rlvStepContent = finder.castView(view, R.id.rlv_stepContent, "field 'rlvStepContent'");
        view = finder.findRequiredView(source, R.id.img_sport, "field 'imgSport'");
        target.imgSport = finder.castView(view, R.id.img_sport, "field 'imgSport'");
    }

    /**
     * Drops every reference set by bind so the holder no longer points at the row's views.
     */
    @Override public void unbind(T target) {
        target.tvDate = null;
        target.tvYear = null;
        target.line = null;
        target.btnCooperative = null;
        target.tvStep = null;
        target.rlvStepContent = null;
        target.imgSport = null;
    }
}
