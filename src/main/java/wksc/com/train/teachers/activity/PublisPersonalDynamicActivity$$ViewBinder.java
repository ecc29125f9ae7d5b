/*
 * Wires the publish screen's views into the activity's fields. For each id, `bind` looks up the
 * view in `source` through the `Finder`, casts it to the field's type and stores it on `target`.
 * It also attaches three click handlers: the content box and `iv_emoji` call `inputContent`, and
 * `iv_keyboard` calls `voiceClick`. `unbind` nulls the same seventeen fields, so `bind` must run
 * before the activity reads them and `unbind` clears them afterwards.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.flowlayout.TagFlowLayout;

public class PublisPersonalDynamicActivity$$ViewBinder<T extends PublisPersonalDynamicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes the `Finder` fail here.
   * The quoted description names the field or method that needed the view, and it appears in that
   * failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = (TitleHeaderBar) finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    // This view fills a field and also takes a click handler, which is why its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.tweet_pub_content, "field 'tweetPubContent' and method 'inputContent'");
    target.tweetPubContent = (EditText) finder.castView(view, R.id.tweet_pub_content, "field 'tweetPubContent'");
    // `DebouncingOnClickListener` drops a second tap that arrives before the first has been
    // handled, so quick double taps call `inputContent` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inputContent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send_scope, "field 'll_send_scope'");
    target.ll_send_scope = (LinearLayout) finder.castView(view, R.id.ll_send_scope, "field 'll_send_scope'");
    view = finder.findRequiredView(source, R.id.tagFlow_scope, "field 'tagFlowScope'");
    target.tagFlowScope = (TagFlowLayout) finder.castView(view, R.id.tagFlow_scope, "field 'tagFlowScope'");
    view = finder.findRequiredView(source, R.id.rv_addPic, "field 'rvAddPic'");
    target.rvAddPic = (RecyclerView) finder.castView(view, R.id.rv_addPic, "field 'rvAddPic'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = (ImageView) finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.rg_comment, "field 'rgComment'");
    target.rgComment = (RadioGroup) finder.castView(view, R.id.rg_comment, "field 'rgComment'");
    view = finder.findRequiredView(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'");
    target.layoutBottomBar = (LinearLayout) finder.castView(view, R.id.layout_bottom_bar, "field 'layoutBottomBar'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.video_record_layout, "field 'videoRecordLayout'");
    target.videoRecordLayout = (RelativeLayout) finder.castView(view, R.id.video_record_layout, "field 'videoRecordLayout'");
    view = finder.findRequiredView(source, R.id.video_time, "field 'videoTime'");
    target.videoTime = (TextView) finder.castView(view, R.id.video_time, "field 'videoTime'");
    view = finder.findRequiredView(source, R.id.video_delete, "field 'videoDelete'");
    target.videoDelete = (ImageView) finder.castView(view, R.id.video_delete, "field 'videoDelete'");
    view = finder.findRequiredView(source, R.id.video_controller, "field 'videoController'");
    target.videoController = (ImageView) finder.castView(view, R.id.video_controller, "field 'videoController'");
    view = finder.findRequiredView(source, R.id.emoji_face, "field 'vpEmoji'");
    target.vpEmoji = (ViewPager) finder.castView(view, R.id.emoji_face, "field 'vpEmoji'");
    view = finder.findRequiredView(source, R.id.layout_emoji, "field 'layoutEmoji'");
    // The target field is a plain `View`, so this cast only checks that the view exists.
    target.layoutEmoji = (View) finder.castView(view, R.id.layout_emoji, "field 'layoutEmoji'");
    view = finder.findRequiredView(source, R.id.frag_point, "field 'fragPoint'");
    target.fragPoint = (RadioGroup) finder.castView(view, R.id.frag_point, "field 'fragPoint'");
    view = finder.findRequiredView(source, R.id.with_meoji_layout, "field 'withMeojiLayout'");
    target.withMeojiLayout = (LinearLayout) finder.castView(view, R.id.with_meoji_layout, "field 'withMeojiLayout'");
    // `iv_emoji` has no field, only a click handler. It shares `inputContent` with the text box,
    // and the clicked view passed as `p0` is the only thing that differs between the two calls.
    view = finder.findRequiredView(source, R.id.iv_emoji, "method 'inputContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inputContent(p0);
      }
    });
    // Taps on `iv_keyboard` go to `voiceClick`, not `inputContent`.
    view = finder.findRequiredView(source, R.id.iv_keyboard, "method 'voiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.voiceClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in `bind` stay on their views, and the
   * two handler-only views have no field to clear.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.tweetPubContent = null;
    target.ll_send_scope = null;
    target.tagFlowScope = null;
    target.rvAddPic = null;
    target.ivVideo = null;
    target.rgComment = null;
    target.layoutBottomBar = null;
    target.bottomLayout = null;
    target.videoRecordLayout = null;
    target.videoTime = null;
    target.videoDelete = null;
    target.videoController = null;
    target.vpEmoji = null;
    target.layoutEmoji = null;
    target.fragPoint = null;
    target.withMeojiLayout = null;
  }
}
