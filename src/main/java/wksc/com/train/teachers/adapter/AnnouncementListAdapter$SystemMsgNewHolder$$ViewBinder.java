/*
 * Fills the eleven view fields of SystemMsgNewHolder from a layout source: bind finds each id and
 * casts it when the field has a narrower type, and unbind nulls every field it set. The fields
 * hold views only after bind and are null again after unbind.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class AnnouncementListAdapter$SystemMsgNewHolder$$ViewBinder<T extends AnnouncementListAdapter.SystemMsgNewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // content is stored as the plain View found, without castView, because its field accepts a
    // View as is; star, unStar and delete below are handled the same way.
    target.content = view;
    // As with every lookup here, a missing id fails with the quoted field description rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = view;
    view = finder.findRequiredView(source, R.id.unStar, "field 'unStar'");
    target.unStar = view;
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = view;
    view = finder.findRequiredView(source, R.id.receipt, "field 'receipt'");
    target.receipt = finder.castView(view, R.id.receipt, "field 'receipt'");
    view = finder.findRequiredView(source, R.id.receipted, "field 'receipted'");
    target.receipted = finder.castView(view, R.id.receipted, "field 'receipted'");
  }

  /**
   * Each of the eleven fields bound above is reset, in the same order, so none keeps its view
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.cbSelect = null;
    target.ivMark = null;
    target.title = null;
    target.time = null;
    target.from = null;
    target.star = null;
    target.unStar = null;
    target.delete = null;
    target.receipt = null;
    target.receipted = null;
  }
}
