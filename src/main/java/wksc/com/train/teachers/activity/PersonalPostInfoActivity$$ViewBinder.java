/*
 * Ties a PersonalPostInfoActivity's view fields to the views of its layout and hooks one click
 * handler, then drops those references on teardown. bind looks each view up by resource id inside
 * source through finder, which fails if the id is absent, casts it to the field's declared type
 * and assigns it to target. unbind sets the same fields back to null. bind must run before the
 * activity reads any of these fields, and the fields must not be used after unbind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;

/**
 * T is bounded by PersonalPostInfoActivity, so every field written below has to exist on that
 * class and be reachable from this package.
 */
public class PersonalPostInfoActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.PersonalPostInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method being bound and appears only in the error
    // finder raises when the view is missing or cannot be cast.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.cirimg_user, "field 'cirimgUser'");
    target.cirimgUser = finder.castView(view, R.id.cirimg_user, "field 'cirimgUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.multiImagView, "field 'multiImagView'");
    target.multiImagView = finder.castView(view, R.id.multiImagView, "field 'multiImagView'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'layoutVideo'");
    target.layoutVideo = finder.castView(view, R.id.layout_video, "field 'layoutVideo'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.tv_comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.et_emoji, "field 'etEmoji'");
    target.etEmoji = finder.castView(view, R.id.et_emoji, "field 'etEmoji'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.tv_prase_num, "field 'tvParase'");
    target.tvParase = finder.castView(view, R.id.tv_prase_num, "field 'tvParase'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share_num, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.prase_view, "field 'llPrase'");
    target.llPrase = finder.castView(view, R.id.prase_view, "field 'llPrase'");
    view = finder.findRequiredView(source, R.id.share_view, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.share_view, "field 'shareLayout'");
    view = finder.findRequiredView(source, R.id.iv_prase, "field 'ivPrase'");
    target.ivPrase = finder.castView(view, R.id.iv_prase, "field 'ivPrase'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.tv_inside_content, "field 'tv_inside_content'");
    target.tv_inside_content = finder.castView(view, R.id.tv_inside_content, "field 'tv_inside_content'");
    view = finder.findRequiredView(source, R.id.ll_inside_title, "field 'll_inside_title'");
    target.ll_inside_title = finder.castView(view, R.id.ll_inside_title, "field 'll_inside_title'");
    // ly_title_bar_left is looked up only to receive a listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ly_title_bar_left, "method 'backLeft'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap calls backLeft once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // target is final so the listener can capture it, which means the view's listener keeps a
        // reference to the activity for as long as the view lives.
        target.backLeft();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the twenty fields bind assigned, in the same order; the listener set on
    // ly_title_bar_left stays attached.
    target.headerTitle = null;
    target.cirimgUser = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.multiImagView = null;
    target.layoutVideo = null;
    target.commentNum = null;
    target.loadMore = null;
    target.layoutContent = null;
    target.etEmoji = null;
    target.tvMore = null;
    target.tvParase = null;
    target.tvShare = null;
    target.llPrase = null;
    target.shareLayout = null;
    target.ivPrase = null;
    target.ivVideo = null;
    target.tv_inside_content = null;
    target.ll_inside_title = null;
  }
}
