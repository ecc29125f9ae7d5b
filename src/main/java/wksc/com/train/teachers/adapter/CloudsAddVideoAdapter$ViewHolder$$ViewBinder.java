/*
 * Binds a video item holder's thumbnail, check box and mask view from an inflated item layout, and
 * clears those three fields on unbind. Each lookup is required, so ButterKnife throws at bind time
 * if the layout lacks one of these ids.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CloudsAddVideoAdapter$ViewHolder$$ViewBinder<T extends CloudsAddVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    // The mask is stored without castView, so any view type is accepted here.
    view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    target.mask = view;
  }

  @Override
  public void unbind(T target) {
    target.ivVideo = null;
    target.cbCheck = null;
    target.mask = null;
  }
}
