package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.swipItemListView.SwipeMenuListView;

public class SystemMsgSearchActivity$$ViewBinder<T extends SystemMsgSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_edit_text, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, R.id.clear_edit_text, "field 'clearEditText'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.btn_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.lmv_systemMsg, "field 'listView'");
    target.listView = finder.castView(view, R.id.lmv_systemMsg, "field 'listView'");
    view = finder.findRequiredView(source, R.id.read, "field 'read'");
    target.read = finder.castView(view, R.id.read, "field 'read'");
    view = finder.findRequiredView(source, R.id.not_read, "field 'notRead'");
    target.notRead = finder.castView(view, R.id.not_read, "field 'notRead'");
    view = finder.findRequiredView(source, R.id.star_marked, "field 'starMarked'");
    target.starMarked = finder.castView(view, R.id.star_marked, "field 'starMarked'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.fl_list, "field 'flList'");
    target.flList = finder.castView(view, R.id.fl_list, "field 'flList'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.clearEditText = null;
    target.tvCancel = null;
    target.layout = null;
    target.listView = null;
    target.read = null;
    target.notRead = null;
    target.starMarked = null;
    target.delete = null;
    target.flList = null;
    target.empty = null;
  }
}
