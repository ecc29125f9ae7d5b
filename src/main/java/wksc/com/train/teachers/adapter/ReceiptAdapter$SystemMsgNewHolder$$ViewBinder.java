/*
 * Connects a receipt row's holder to its layout. bind finds the name, time and text views in the
 * source and stores them in the holder's matching fields, and fails if any is missing. unbind
 * clears the same three fields so the holder no longer holds those views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ReceiptAdapter$SystemMsgNewHolder$$ViewBinder<T extends ReceiptAdapter.SystemMsgNewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
    }

    @Override public void unbind(T target) {
        target.name = null;
        target.time = null;
        target.text = null;
    }
}
