/*
 * Wires AddMbParentAdapter's child row holder to its views. bind takes each required id from
 * source, failing with the quoted field name when a view is missing, and casts it to the declared
 * type. mbParent stays a plain View, and cbMember is cast to CircleImageView. unbind clears all
 * six fields.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class AddMbParentAdapter$ChildViewHolder$$ViewBinder<T extends wksc.com.train.teachers.adapter.AddMbParentAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mb_parent, "field 'mbParent'");
    // No cast is needed here because the field is declared as View.
    target.mbParent = view;
    view = finder.findRequiredView(source, R.id.cb_member, "field 'cbMember'");
    // The cb_member view is bound as a CircleImageView, matching the holder's field type.
    target.cbMember = finder.<CircleImageView>castView(view, R.id.cb_member, "field 'cbMember'");
    view = finder.findRequiredView(source, R.id.cb_add_member, "field 'cbAddMember'");
    target.cbAddMember = finder.<CheckBox>castView(view, R.id.cb_add_member, "field 'cbAddMember'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.<ImageView>castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.relationship, "field 'relationship'");
    target.relationship = finder.<TextView>castView(view, R.id.relationship, "field 'relationship'");
  }

  /**
   * Nulls each of the six fields so the recycled holder releases its views.
   */
  @Override public void unbind(T target) {
    target.mbParent = null;
    target.cbMember = null;
    target.cbAddMember = null;
    target.ivPhoto = null;
    target.name = null;
    target.relationship = null;
  }
}
