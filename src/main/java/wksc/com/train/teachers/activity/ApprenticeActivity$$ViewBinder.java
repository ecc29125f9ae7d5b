/*
 * Binds five views of the apprentice screen to fields of an ApprenticeActivity: bind looks up each
 * view by its resource id in the given source and casts it to the field's widget type. unbind
 * clears the same fields so the activity no longer holds those views.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ApprenticeActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.ApprenticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here, with the
    // quoted field name in the error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = (CircleImageView) finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.select_group, "field 'selectGroup'");
    target.selectGroup = (TextView) finder.castView(view, R.id.select_group, "field 'selectGroup'");
  }

  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.message = null;
    target.selectGroup = null;
  }
}
