/*
 * Connects a student-sub row's holder to its layout. bind finds the tv_num and tv_title_type text
 * views and stores them in the holder's same-named fields, and fails if either is missing. unbind
 * sets both fields back to null.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class StudentSubAdapter$MyViewHolder$$ViewBinder<T extends StudentSubAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.tv_title_type, "field 'tv_title_type'");
        target.tv_title_type = finder.castView(view, R.id.tv_title_type, "field 'tv_title_type'");
    }

    @Override public void unbind(T target) {
        target.tv_num = null;
        target.tv_title_type = null;
    }
}
