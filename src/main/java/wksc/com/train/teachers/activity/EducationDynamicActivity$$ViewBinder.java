/*
 * Assigns the radio group, its news button and the header bar of the education screen to the
 * target activity's fields by id, and sets them to null on unbind. Each view is required; if one
 * is absent or of another type, binding fails with an error that names the field.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class EducationDynamicActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.EducationDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.news, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.news, "field 'radioButton'");
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.headerTitle, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.radioButton = null;
    target.titleBar = null;
  }
}
