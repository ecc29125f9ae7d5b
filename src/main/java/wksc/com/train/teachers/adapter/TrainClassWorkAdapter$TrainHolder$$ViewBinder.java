/*
 * Binds seven view fields of a TrainClassWorkAdapter.TrainHolder from its row: tvStatus, tvTitle,
 * tv_content, tv_check_status, tv_check_data, atts and rl_content. Each lookup fails with the
 * quoted field name when its id is absent from the layout. unbind nulls all seven fields.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TrainClassWorkAdapter$TrainHolder$$ViewBinder<T extends TrainClassWorkAdapter.TrainHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_check_status, "field 'tv_check_status'");
    target.tv_check_status = finder.castView(view, R.id.tv_check_status, "field 'tv_check_status'");
    view = finder.findRequiredView(source, R.id.tv_check_data, "field 'tv_check_data'");
    target.tv_check_data = finder.castView(view, R.id.tv_check_data, "field 'tv_check_data'");
    // castView converts atts to whatever type the holder field declares, so a layout view of
    // another type fails here at bind time and not later.
    view = finder.findRequiredView(source, R.id.atts, "field 'atts'");
    target.atts = finder.castView(view, R.id.atts, "field 'atts'");
    // rl_content is stored as the found View without castView, so its field needs no narrower type
    // than View.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = view;
  }

  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvTitle = null;
    target.tv_content = null;
    target.tv_check_status = null;
    target.tv_check_data = null;
    target.atts = null;
    target.rl_content = null;
  }
}
