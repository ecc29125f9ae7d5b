/*
 * Wires the five views of a CourseWorkFragment's detail layout. For each resource id, bind finds
 * the required view in the source, casts it to the field's declared type and assigns it. unbind
 * nulls the same five fields, after which the fragment must not use them. bind must run before the
 * fragment reads any of these fields.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class CourseWorkFragment$$ViewBinder<T extends wksc.com.train.teachers.fragment.CourseWorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field listView is bound from the id atts, so the field name and the id differ. The
        // description string names the field in the failure that findRequiredView raises when the
        // id is absent from the source.
        view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.atts, "field 'listView'");
        target.listView = finder.castView(view, wksc.com.train.teachers.R.id.atts, "field 'listView'");

        view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.work_content, "field 'work_content'");
        target.work_content = finder.castView(view, wksc.com.train.teachers.R.id.work_content, "field 'work_content'");
        
        view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.work_comment, "field 'work_comment'");
        target.work_comment = finder.castView(view, wksc.com.train.teachers.R.id.work_comment, "field 'work_comment'");
        
        view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.work_comment_time, "field 'work_comment_time'");
        target.work_comment_time = finder.castView(view, wksc.com.train.teachers.R.id.work_comment_time, "field 'work_comment_time'");
        
        view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.is_pass, "field 'is_pass'");
        target.is_pass = finder.castView(view, wksc.com.train.teachers.R.id.is_pass, "field 'is_pass'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.work_content = null;
        target.work_comment = null;
        target.work_comment_time = null;
        target.is_pass = null;
    }
}
