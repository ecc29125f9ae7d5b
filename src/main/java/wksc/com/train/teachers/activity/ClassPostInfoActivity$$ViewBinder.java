/*
 * Connects ClassPostInfoActivity to its inflated layout. bind looks up each view by resource id,
 * casts it to the field's declared type and stores it on the target, then attaches a debounced
 * click handler to the title bar's left view that calls backLeft. unbind clears the same view
 * fields so the activity stops holding them. bind must run after the layout has been set on the
 * source, because every lookup here requires its view to exist.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dev.commonlib.widget.NestedListView;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.EmojiInputEditText;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.multiImageView.MultiImageView;

/**
 * The binder is typed on the activity and assigns its fields directly, so those fields must be
 * visible to this package and cannot be private.
 */
public class ClassPostInfoActivity$$ViewBinder<T extends ClassPostInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched. The quoted description in each call names the field or
   * method, and it appears in the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and castView throws
    // when the view is not the declared type. A layout change that drops or retypes any of these
    // ids therefore fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = (TitleHeaderBar) finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.cirimg_user, "field 'cirimgUser'");
    target.cirimgUser = (CircleImageView) finder.castView(view, R.id.cirimg_user, "field 'cirimgUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (EmojiTextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.multiImagView, "field 'multiImagView'");
    target.multiImagView = (MultiImageView) finder.castView(view, R.id.multiImagView, "field 'multiImagView'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
    target.ivVoice = (ImageView) finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = (LinearLayout) finder.castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.tv_voice_time, "field 'tvVoiceTime'");
    target.tvVoiceTime = (TextView) finder.castView(view, R.id.tv_voice_time, "field 'tvVoiceTime'");
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
    target.layoutVoice = (LinearLayout) finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = (ImageView) finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'layoutVideo'");
    target.layoutVideo = (FrameLayout) finder.castView(view, R.id.layout_video, "field 'layoutVideo'");
    view = finder.findRequiredView(source, R.id.a_child, "field 'aChild'");
    target.aChild = (TextView) finder.castView(view, R.id.a_child, "field 'aChild'");
    view = finder.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.viewAll = (TextView) finder.castView(view, R.id.view_all, "field 'viewAll'");
    view = finder.findRequiredView(source, R.id.layout_a, "field 'layoutA'");
    target.layoutA = (RelativeLayout) finder.castView(view, R.id.layout_a, "field 'layoutA'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = (ImageView) finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'");
    target.commentNum = (TextView) finder.castView(view, R.id.comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    // Despite its name, loadMore is the NestedListView that the activity fills with comments
    // through its adapter.
    target.loadMore = (NestedListView) finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = (LinearLayout) finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.et_emoji, "field 'etEmoji'");
    // etEmoji is a compound widget. After binding, the activity reaches into its btnSend,
    // etContent, layoutEmoji and ivFace members.
    target.etEmoji = (EmojiInputEditText) finder.castView(view, R.id.et_emoji, "field 'etEmoji'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = (LinearLayout) finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    // Only a listener is attached for this id and no field stores the view, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ly_title_bar_left, "method 'backLeft'");
    // DebouncingOnClickListener ignores a click that arrives before its re-enable has run on the
    // main thread, so a quick double tap calls backLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backLeft();
      }
    });
  }

  /**
   * Nulls the fields in the same order bind assigned them. The click listener set in bind stays on
   * its view.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.cirimgUser = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.multiImagView = null;
    target.ivVoice = null;
    target.voice = null;
    target.tvVoiceTime = null;
    target.layoutVoice = null;
    target.ivVideo = null;
    target.layoutVideo = null;
    target.aChild = null;
    target.viewAll = null;
    target.layoutA = null;
    target.ivComment = null;
    target.commentNum = null;
    target.loadMore = null;
    target.layoutContent = null;
    target.etEmoji = null;
    target.tvMore = null;
    target.layoutComment = null;
  }
}
