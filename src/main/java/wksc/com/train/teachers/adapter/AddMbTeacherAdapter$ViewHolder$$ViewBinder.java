/*
 * Fills the four view fields of a member-row ViewHolder: bind finds each id under the source,
 * casts it to the field's type and stores it, and unbind nulls the same fields.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class AddMbTeacherAdapter$ViewHolder$$ViewBinder<T extends AddMbTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail with the quoted field description, so the layout must
    // contain all four views.
    view = finder.findRequiredView(source, R.id.cb_member, "field 'cbMember'");
    target.cbMember = finder.castView(view, R.id.cb_member, "field 'cbMember'");
    view = finder.findRequiredView(source, R.id.cb_add_member, "field 'cbAddMember'");
    target.cbAddMember = finder.castView(view, R.id.cb_add_member, "field 'cbAddMember'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.cbMember = null;
    target.cbAddMember = null;
    target.ivPhoto = null;
    target.name = null;
  }
}
