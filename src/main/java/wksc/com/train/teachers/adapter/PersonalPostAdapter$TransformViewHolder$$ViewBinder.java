/*
 * Copies the views of one personal-post list row into the fields of a TransformViewHolder and
 * clears them again. bind looks up each of 21 view ids under the given source through the
 * ButterKnife Finder and casts each result to the target field's type. unbind sets the same 21
 * fields back to null. The quoted string passed with each lookup names the holder field and is
 * only used in the failure message, so a missing id or a view of the wrong class stops binding
 * with an exception that names that field.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.widget.multiImageView.MultiImageView;

/**
 * The type bound T lets the binder write straight into the holder's fields, so those fields must
 * be reachable from this package, and their declared types decide what castView returns.
 */
public class PersonalPostAdapter$TransformViewHolder$$ViewBinder<T extends PersonalPostAdapter.TransformViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view, which throws if the
    // id is absent from source, and then casts it to the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_inside_content, "field 'tv_inside_content'");
    target.tv_inside_content = finder.castView(view, R.id.tv_inside_content, "field 'tv_inside_content'");
    view = finder.findRequiredView(source, R.id.ll_inside_title, "field 'll_inside_title'");
    target.ll_inside_title = finder.castView(view, R.id.ll_inside_title, "field 'll_inside_title'");
    view = finder.findRequiredView(source, R.id.cirimg_user, "field 'cirimgUser'");
    target.cirimgUser = finder.castView(view, R.id.cirimg_user, "field 'cirimgUser'");
    view = finder.findRequiredView(source, R.id.focus, "field 'focus'");
    target.focus = finder.castView(view, R.id.focus, "field 'focus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.multiImagView, "field 'multiImagView'");
    target.multiImagView = finder.castView(view, R.id.multiImagView, "field 'multiImagView'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'layoutVideo'");
    target.layoutVideo = finder.castView(view, R.id.layout_video, "field 'layoutVideo'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.comment_view, "field 'commentView'");
    target.commentView = finder.castView(view, R.id.comment_view, "field 'commentView'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.layoutItem = finder.castView(view, R.id.layout_item, "field 'layoutItem'");
    // Field names and ids are not always spelled alike, as here and in the next three pairs. The
    // id decides which view is found, and the quoted field name only appears in error messages.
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
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Drops every reference set in bind so the holder no longer keeps the row's views. Any field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tv_inside_content = null;
    target.ll_inside_title = null;
    target.cirimgUser = null;
    target.focus = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.multiImagView = null;
    target.ivVideo = null;
    target.ivPlay = null;
    target.layoutVideo = null;
    target.tvCommentNum = null;
    target.commentView = null;
    target.layoutComment = null;
    target.layoutItem = null;
    target.tvParase = null;
    target.tvShare = null;
    target.llPrase = null;
    target.shareLayout = null;
    target.ivPrase = null;
    target.ivDelete = null;
  }
}
