/*
 * Binds the status icon and name label of a student row holder to their views by id, and nulls
 * both on unbind; MyViewHolder's constructor starts the binding through ButterKnife.bind.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CorrectStudentAdapter$MyViewHolder$$ViewBinder<T extends CorrectStudentAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (ImageView) finder.castView(view, R.id.status, "field 'status'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.status = null;
    target.name = null;
  }
}
