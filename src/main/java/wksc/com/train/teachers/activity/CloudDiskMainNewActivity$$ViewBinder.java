/*
 * Looks up the five views the main cloud-disk screen needs in the activity's layout and stores
 * each one in the matching field, then clears those fields on unbind. bind has to run after the
 * layout is set. Each lookup is required, so an id missing from the layout raises an error instead
 * of leaving a field null.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;

public class CloudDiskMainNewActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.CloudDiskMainNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field and appears in the error raised when the view is
    // missing or cannot be cast to the field's type.
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, wksc.com.train.teachers.R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.personal_doc, "field 'personalDoc'");
    target.personalDoc = finder.castView(view, wksc.com.train.teachers.R.id.personal_doc, "field 'personalDoc'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.doc_lib, "field 'docLib'");
    target.docLib = finder.castView(view, wksc.com.train.teachers.R.id.doc_lib, "field 'docLib'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.group_doc, "field 'groupDoc'");
    target.groupDoc = finder.castView(view, wksc.com.train.teachers.R.id.group_doc, "field 'groupDoc'");
    view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.public_doc, "field 'publicDoc'");
    target.publicDoc = finder.castView(view, wksc.com.train.teachers.R.id.public_doc, "field 'publicDoc'");
  }

  @Override
  public void unbind(T target) {
    // Once this runs, every bound field reads null, so click handlers or other code must not touch
    // these views afterwards.
    target.titleHeaderBar = null;
    target.personalDoc = null;
    target.docLib = null;
    target.groupDoc = null;
    target.publicDoc = null;
  }
}
