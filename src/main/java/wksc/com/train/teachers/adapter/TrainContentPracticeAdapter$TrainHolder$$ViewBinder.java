/*
 * Attaches the four row views of a TrainContentPracticeAdapter.TrainHolder and detaches them
 * again. bind finds each id in the source and casts it to the type of the field it fills. unbind
 * sets the same four fields back to null so the holder no longer holds the views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TrainContentPracticeAdapter$TrainHolder$$ViewBinder<T extends TrainContentPracticeAdapter.TrainHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so the source view
    // must contain name, status, introduce and edit; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.status = null;
    target.introduce = null;
    target.edit = null;
  }
}
