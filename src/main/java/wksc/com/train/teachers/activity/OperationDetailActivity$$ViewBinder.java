/*
 * Puts the four views of OperationDetailActivity's layout into the activity's fields by resource
 * id, and clears them again. bind looks up each view through the Finder as a required view and
 * casts it to the type of its field. unbind nulls the same four fields, leaving the activity with
 * no view references.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class OperationDetailActivity$$ViewBinder<T extends OperationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is not found under source,
    // so every id bound here has to exist in the layout.
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_head_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'");
    target.tv_deadline = finder.castView(view, R.id.tv_deadline, "field 'tv_deadline'");
    view = finder.findRequiredView(source, R.id.ll_question_scope, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_question_scope, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.listView = null;
    target.tv_deadline = null;
    target.linearLayout = null;
  }
}
