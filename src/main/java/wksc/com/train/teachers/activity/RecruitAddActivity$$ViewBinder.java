/*
 * Connects the recruit-entry screen's views and click handlers to a RecruitAddActivity using
 * ButterKnife. bind finds each view by resource id in the source, casts it to the type of the
 * matching activity field and stores it there. The tvGoAdd and tvSure buttons both route clicks to
 * the activity's operation method, and the leader row routes to chooseLeader. bind must run before
 * the activity reads any of these fields, and after unbind all sixteen fields are null again.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;

/**
 * The bound T extends RecruitAddActivity lets one binder fill the fields declared there on any
 * subclass instance.
 */
public class RecruitAddActivity$$ViewBinder<T extends RecruitAddActivity> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is not in the source, so a
    // layout lacking any of these ids fails here at bind time; castView likewise fails if the
    // view's class does not fit the field.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
    target.rbWoman = finder.castView(view, R.id.rb_woman, "field 'rbWoman'");
    view = finder.findRequiredView(source, R.id.et_examiation_num, "field 'etExamiationNum'");
    target.etExamiationNum = finder.castView(view, R.id.et_examiation_num, "field 'etExamiationNum'");
    view = finder.findRequiredView(source, R.id.et_graduate, "field 'etGraduate'");
    target.etGraduate = finder.castView(view, R.id.et_graduate, "field 'etGraduate'");
    view = finder.findRequiredView(source, R.id.et_score, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.et_score, "field 'etScore'");
    view = finder.findRequiredView(source, R.id.et_payment, "field 'etPayment'");
    target.etPayment = finder.castView(view, R.id.et_payment, "field 'etPayment'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_leader, "field 'tvLeader'");
    target.tvLeader = finder.castView(view, R.id.tv_leader, "field 'tvLeader'");
    view = finder.findRequiredView(source, R.id.tv_go_add, "field 'tvGoAdd' and method 'operation'");
    target.tvGoAdd = finder.castView(view, R.id.tv_go_add, "field 'tvGoAdd'");
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click has
    // finished dispatching, so a quick double tap does not run operation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // operation receives the clicked view, so it can tell tvGoAdd and tvSure apart by id.
        target.operation(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'operation'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.operation(view);
      }
    });
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.cirimg_leader, "field 'cirimgLeader'");
    target.cirimgLeader = finder.castView(view, R.id.cirimg_leader, "field 'cirimgLeader'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // leader_layout is looked up only for its click listener; no field keeps it, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.leader_layout, "method 'chooseLeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseLeader();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.etExamiationNum = null;
    target.etGraduate = null;
    target.etScore = null;
    target.etPayment = null;
    target.etRemark = null;
    target.ivRight = null;
    target.tvLeader = null;
    target.tvGoAdd = null;
    target.tvSure = null;
    target.headerTitle = null;
    target.cirimgLeader = null;
    target.rgSex = null;
    target.etPhone = null;
  }
}
