/*
 * Fills a group row holder's image, name, time, arrow and check box fields from its inflated
 * layout by resource id, casting each view to the field's declared type. bind must run before the
 * holder uses them; unbind clears the same five fields.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CloudDiskSearchAdapter$GroupViewHolder$$ViewBinder<T extends CloudDiskSearchAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'image'");
    target.image = finder.castView(view, R.id.img, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    // The tvNum field is bound to the view with id time; the quoted text names the field, not the
    // id, in any missing-view error.
    view = finder.findRequiredView(source, R.id.time, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.time, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.right_in, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.right_in, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.tvName = null;
    target.tvNum = null;
    target.ivArrow = null;
    target.checkBox = null;
  }
}
