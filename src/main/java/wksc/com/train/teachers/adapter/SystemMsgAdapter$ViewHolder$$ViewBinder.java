/*
 * Connects each field of SystemMsgAdapter.ViewHolder to its view in a message row. bind finds
 * seven views by id in the source and casts each into the matching holder field, and unbind clears
 * the same seven fields. The string passed with each lookup names the field so that a failed
 * lookup can say which one it was.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class SystemMsgAdapter$ViewHolder$$ViewBinder<T extends SystemMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view first and then casts it. The cast takes its type from the field
        // being assigned, so a layout view of another type fails here rather than later when the
        // view is used.
        view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
        target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
        view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
        target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
        view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight'");
        target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
        target.viewTitle = finder.castView(view, R.id.view_title, "field 'viewTitle'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.from, "field 'from'");
        target.from = finder.castView(view, R.id.from, "field 'from'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the holder keeps no references to the row's views
        // after unbinding.
        target.cbSelect = null;
        target.ivMark = null;
        target.arrowRight = null;
        target.title = null;
        target.viewTitle = null;
        target.time = null;
        target.from = null;
    }
}
