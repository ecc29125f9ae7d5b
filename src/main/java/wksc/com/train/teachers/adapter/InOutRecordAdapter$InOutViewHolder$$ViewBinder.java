/*
 * Connects an entry and exit record holder to its three text views: bind requires views with ids
 * title, time and name in the source, casts each one to TextView and stores it, and unbind sets
 * all three fields to null so the holder keeps no view references.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class InOutRecordAdapter$InOutViewHolder$$ViewBinder<T extends InOutRecordAdapter.InOutViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.<TextView>castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.name = null;
  }
}
