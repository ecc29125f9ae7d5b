/*
 * Connects the child views of one post row to the fields of a ClassPostAdapter.ViewHolder and
 * later releases them, following ButterKnife's ViewBinder contract. bind walks the layout ids in
 * order, finding each view in the source through the supplied Finder and casting it to the
 * matching field's type. unbind clears the same twenty-two fields. The holder's view fields are
 * only usable between a bind call and the next unbind.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.widget.multiImageView.MultiImageView;

/**
 * The type bound T lets one binder serve ClassPostAdapter.ViewHolder and any subclass, so the
 * field assignments compile against the declared holder fields.
 */
public class ClassPostAdapter$ViewHolder$$ViewBinder<T extends ClassPostAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so a row layout that lacks any of these ids makes
   * ButterKnife throw, with the quoted field description naming the culprit, instead of leaving a
   * null field to fail later during item setup.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, since each found view is consumed by the cast on the
    // next line before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.cirimg_user, "field 'cirimgUser'");
    // castView converts the plain View to the field's declared type, for example CircleImageView
    // here. A layout element of the wrong class fails at this point with the same field
    // description.
    target.cirimgUser = finder.castView(view, R.id.cirimg_user, "field 'cirimgUser'");
    view = finder.findRequiredView(source, R.id.has_read, "field 'hasRead'");
    target.hasRead = finder.castView(view, R.id.has_read, "field 'hasRead'");
    view = finder.findRequiredView(source, R.id.read_total, "field 'readTotal'");
    target.readTotal = finder.castView(view, R.id.read_total, "field 'readTotal'");
    view = finder.findRequiredView(source, R.id.layout_readResult, "field 'layoutReadResult'");
    target.layoutReadResult = finder.castView(view, R.id.layout_readResult, "field 'layoutReadResult'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The multi-image grid, video block and voice block are all bound here regardless of the
    // post's content type, so the layout must include every one of them.
    view = finder.findRequiredView(source, R.id.multiImagView, "field 'multiImagView'");
    target.multiImagView = finder.castView(view, R.id.multiImagView, "field 'multiImagView'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'layoutVideo'");
    target.layoutVideo = finder.castView(view, R.id.layout_video, "field 'layoutVideo'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.tv_voice_time, "field 'tvVoiceTime'");
    target.tvVoiceTime = finder.castView(view, R.id.tv_voice_time, "field 'tvVoiceTime'");
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
    target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver'");
    target.tvReceiver = finder.castView(view, R.id.tv_receiver, "field 'tvReceiver'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.comment_view, "field 'commentView'");
    target.commentView = finder.castView(view, R.id.comment_view, "field 'commentView'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    // layoutItem is bound last, but order does not matter for correctness because each lookup is
    // independent of the others.
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.layoutItem = finder.castView(view, R.id.layout_item, "field 'layoutItem'");
  }

  /**
   * Dropping each reference lets the row's views be collected while the holder object itself
   * survives, and any later use of a field before rebinding fails with a null reference.
   */
  @Override public void unbind(T target) {
    target.cirimgUser = null;
    target.hasRead = null;
    target.readTotal = null;
    target.layoutReadResult = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.multiImagView = null;
    target.ivVideo = null;
    target.ivPlay = null;
    target.layoutVideo = null;
    target.ivVoice = null;
    target.voice = null;
    target.tvVoiceTime = null;
    target.layoutVoice = null;
    target.tvReceiver = null;
    target.ivMsg = null;
    target.tvCommentNum = null;
    target.commentView = null;
    target.ivDelete = null;
    target.layoutComment = null;
    // unbind nulls exactly the fields that bind assigned, so the two methods must be kept in step
    // when a view is added or removed.
    target.layoutItem = null;
  }
}
