/*
 * Fills four view fields of a TrainContentActivity from its layout and clears them again on
 * unbind. Each lookup goes through findRequiredView, so a layout missing any of these ids fails at
 * bind time with a message that names the field.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class TrainContentActivity$$ViewBinder<T extends TrainContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'empty'");
    // The empty view is stored as a plain View, so it needs no cast.
    target.empty = view;
    view = finder.findRequiredView(source, R.id.recycler_document, "field 'rvDocument'");
    target.rvDocument = finder.castView(view, R.id.recycler_document, "field 'rvDocument'");
  }

  /**
   * Nulls every field set in bind so that the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvContent = null;
    target.titleHeaderBar = null;
    target.empty = null;
    target.rvDocument = null;
  }
}
