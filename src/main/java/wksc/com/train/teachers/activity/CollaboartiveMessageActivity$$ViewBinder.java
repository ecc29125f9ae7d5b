/*
 * Connects CollaboartiveMessageActivity's view fields to the views of its layout, wires two click
 * targets, and later clears those fields again. bind looks each view up by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. unbind
 * sets the same fields back to null. Both the voice icon and the keyboard icon call the target's
 * voiceClick, so that method has to tell them apart by the view it receives. bind needs the layout
 * to exist already, and the fields are only usable between bind and unbind.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.EmojiInputEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.pagerlist.LoadMoreListView;

/**
 * The type parameter lets one binder serve the activity and any subclass, because it only touches
 * fields and the method they inherit.
 */
public class CollaboartiveMessageActivity$$ViewBinder<T extends CollaboartiveMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception naming the field when the id is absent from source,
    // so every id used here must exist in the layout. castView reports a view of the wrong type in
    // the same way.
    View view = finder.findRequiredView(source, R.id.et_emoji, "field 'emojiInputEditText'");
    target.emojiInputEditText = (EmojiInputEditText) finder.castView(view, R.id.et_emoji, "field 'emojiInputEditText'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'headerTitle'");
    target.headerTitle = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (LoadMoreListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'voiceClick'");
    target.ivVoice = (ImageView) finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap runs voiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.voiceClick(clickedView);
      }
    });
    //录音
    view = finder.findRequiredView(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'");
    target.layoutBottomBar = (LinearLayout) finder.castView(view, R.id.layout_bottom_bar, "field 'layoutBottomBar'");
    view = finder.findRequiredView(source, R.id.layout_record, "field 'layoutRecord'");
    target.layoutRecord = (LinearLayout) finder.castView(view, R.id.layout_record, "field 'layoutRecord'");
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord'");
    target.btnRecord = (Button) finder.castView(view, R.id.btn_record, "field 'btnRecord'");
    view = finder.findRequiredView(source, R.id.tweet_pub_record_status_show, "field 'mRecardStatusShow'");
    target.mRecardStatusShow = (LinearLayout) finder.castView(view, R.id.tweet_pub_record_status_show, "field 'mRecardStatusShow'");
    view = finder.findRequiredView(source, R.id.tweet_pub_record_status_time_mes, "field 'timeLeftMsg'");
    target.timeLeftMsg = (TextView) finder.castView(view, R.id.tweet_pub_record_status_time_mes, "field 'timeLeftMsg'");
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_anim_area, "field 'mvAnimArea'");
    target.mvAnimArea = (RelativeLayout) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_anim_area, "field 'mvAnimArea'");
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_cancel_area, "field 'mvCancelArea'");
    target.mvCancelArea = (RelativeLayout) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_cancel_area, "field 'mvCancelArea'");
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_rcding, "field 'mvFrame'");
    target.mvFrame = (FrameLayout) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_rcding, "field 'mvFrame'");
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_tooshort, "field 'mvTooShort'");
    target.mvTooShort = (LinearLayout) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_tooshort, "field 'mvTooShort'");
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_anim, "field 'mvVolume'");
    target.mvVolume = (ImageView) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_anim, "field 'mvVolume'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The keyboard icon has no field, only the shared voiceClick handler, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_keyboard, "method 'voiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.voiceClick(clickedView);
      }
    });
  }

  /**
   * Nulls each of the fifteen fields assigned in bind so the activity stops holding the views; the
   * click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.emojiInputEditText = null;
    target.headerTitle = null;
    target.listView = null;
    target.ivVoice = null;
    target.layoutBottomBar = null;
    target.layoutRecord = null;
    target.btnRecord = null;
    target.mRecardStatusShow = null;
    target.timeLeftMsg = null;
    target.mvAnimArea = null;
    target.mvCancelArea = null;
    target.mvFrame = null;
    target.mvTooShort = null;
    target.mvVolume = null;
    target.tv_time = null;
  }
}
