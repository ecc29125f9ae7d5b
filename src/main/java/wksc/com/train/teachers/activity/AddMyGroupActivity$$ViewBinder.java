/*
 * Wires six view fields of an AddMyGroupActivity to views looked up by resource id. bind finds
 * each view in the given source through the ButterKnife finder, casts it to the type of the
 * matching field and stores it on the target. unbind sets the same six fields back to null, so the
 * fields hold views only between a bind call and the matching unbind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.NestedGridView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AddMyGroupActivity$$ViewBinder<T extends AddMyGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source, and the quoted field name goes into
    // that error, so a layout change shows which field broke.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    // castView converts the found View to the declared type of the receiving field before
    // assignment.
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.et_groupName, "field 'etGroupName'");
    target.etGroupName = finder.castView(view, R.id.et_groupName, "field 'etGroupName'");
    view = finder.findRequiredView(source, R.id.ic_right, "field 'icRight'");
    target.icRight = finder.castView(view, R.id.ic_right, "field 'icRight'");
    view = finder.findRequiredView(source, R.id.gv_add, "field 'gvAdd'");
    target.gvAdd = finder.castView(view, R.id.gv_add, "field 'gvAdd'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.member_num, "field 'memberNum'");
    target.memberNum = finder.castView(view, R.id.member_num, "field 'memberNum'");
  }

  /**
   * Nulling every field bound above drops the target's references to the views once the layout is
   * no longer in use.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.etGroupName = null;
    target.icRight = null;
    target.gvAdd = null;
    target.etDescribe = null;
    target.memberNum = null;
  }
}
