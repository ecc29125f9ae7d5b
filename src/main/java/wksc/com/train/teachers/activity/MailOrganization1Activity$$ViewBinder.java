/*
 * Binds four views from the organization-tree layout into a MailOrganization1Activity: a title
 * bar, a title view, a content view and a teacher-list view. `bind` looks each view up by id and
 * casts it to the field's type. `unbind` clears the same four fields.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.NestedListView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MailOrganization1Activity$$ViewBinder<T extends MailOrganization1Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error that names the
   * quoted field. castView then converts the view to whatever type the target field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.hor_title, "field 'orgTitle'");
    target.orgTitle = finder.castView(view, R.id.hor_title, "field 'orgTitle'");
    view = finder.findRequiredView(source, R.id.vir_content, "field 'orgContent'");
    target.orgContent = finder.castView(view, R.id.vir_content, "field 'orgContent'");
    view = finder.findRequiredView(source, R.id.vir_teachers, "field 'orgteacher'");
    target.orgteacher = finder.castView(view, R.id.vir_teachers, "field 'orgteacher'");
  }

  /**
   * Nulls exactly the fields that bind set, so views released by the layout are not kept alive
   * through the activity.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.orgTitle = null;
    target.orgContent = null;
    target.orgteacher = null;
  }
}
