/*
 * Binds PublisDynamicActivity's views and click handlers through ButterKnife. bind looks up each
 * view by id in source, casts it to the field's type and stores it in the target. A missing id or
 * a wrong type makes bind fail with the quoted field description. Some views also get debouncing
 * click listeners that call methods on the target. unbind sets all the view fields back to null so
 * the activity no longer holds its views through them.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dev.commonlib.widget.NestedGridView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * T is bounded by PublisDynamicActivity so the fields and methods used below resolve on it; a
 * subclass binds the same way.
 */
public class PublisDynamicActivity$$ViewBinder<T extends PublisDynamicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, and target receives the fields. When an activity
   * binds itself, ButterKnife passes the activity as both.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each field is assigned from it before the next lookup
    // replaces it.
    View view;
    // findRequiredView throws when the id is absent and names the field in its message. A layout
    // change that drops an id therefore fails here at bind time, not later at first use.
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord'");
    // castView checks the type, so a view with this id that is not a Button makes bind fail with
    // the same field name.
    target.btnRecord = (Button) finder.castView(view, R.id.btn_record, "field 'btnRecord'");
    view = finder.findRequiredView(source, R.id.rg_comment, "field 'rgComment'");
    target.rgComment = (RadioGroup) finder.castView(view, R.id.rg_comment, "field 'rgComment'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.gvAtChild, "field 'gvAtChild'");
    target.gvAtChild = (NestedGridView) finder.castView(view, R.id.gvAtChild, "field 'gvAtChild'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = (ImageView) finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    // iv_voice is both a field and a click target, hence the combined description. The listener is
    // attached after the cast, so the field is already set before any click can arrive.
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'voiceClick'");
    target.ivVoice = (ImageView) finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    // DebouncingOnClickListener ignores a click on any debounced view that comes before the posted
    // reset from the previous click has run, so a quick double tap calls voiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.voiceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_time, "field 'videoTime'");
    target.videoTime = (TextView) finder.castView(view, R.id.video_time, "field 'videoTime'");
    view = finder.findRequiredView(source, R.id.video_controller, "field 'videoController'");
    target.videoController = (ImageView) finder.castView(view, R.id.video_controller, "field 'videoController'");
    view = finder.findRequiredView(source, R.id.video_delete, "field 'videoDelete'");
    target.videoDelete = (ImageView) finder.castView(view, R.id.video_delete, "field 'videoDelete'");
    view = finder.findRequiredView(source, R.id.video_record_layout, "field 'videoRecordLayout'");
    // videoRecordLayout must be a RelativeLayout in the layout; changing the widget type there
    // needs the field type changed too, or castView fails.
    target.videoRecordLayout = (RelativeLayout) finder.castView(view, R.id.video_record_layout, "field 'videoRecordLayout'");
    view = finder.findRequiredView(source, R.id.tweet_audio_time, "field 'audioTime'");
    target.audioTime = (TextView) finder.castView(view, R.id.tweet_audio_time, "field 'audioTime'");
    // The field audio is bound to the id tweet_audio_controller. Field names and ids differ here
    // and in several lines below, so search by id when editing the layout.
    view = finder.findRequiredView(source, R.id.tweet_audio_controller, "field 'audio'");
    target.audio = (ImageView) finder.castView(view, R.id.tweet_audio_controller, "field 'audio'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.with_meoji_layout, "field 'withMeojiLayout'");
    target.withMeojiLayout = (LinearLayout) finder.castView(view, R.id.with_meoji_layout, "field 'withMeojiLayout'");
    view = finder.findRequiredView(source, R.id.tweet_audio_layout, "field 'audioLayout'");
    target.audioLayout = (LinearLayout) finder.castView(view, R.id.tweet_audio_layout, "field 'audioLayout'");
    // tv_select_class and tv_class are two separate TextViews; swapping their ids in the layout
    // would still bind without error, because both casts succeed.
    view = finder.findRequiredView(source, R.id.tv_select_class, "field 'tv_select_class'");
    target.tv_select_class = (TextView) finder.castView(view, R.id.tv_select_class, "field 'tv_select_class'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tv_class'");
    target.tv_class = (TextView) finder.castView(view, R.id.tv_class, "field 'tv_class'");
    view = finder.findRequiredView(source, R.id.ll_select_class, "field 'selectLayout'");
    target.selectLayout = (LinearLayout) finder.castView(view, R.id.ll_select_class, "field 'selectLayout'");
    // mvFrame is bound to tweet_pub_voice_rcd_hint_rcding. This view and the voice-hint views that
    // follow are found by id whatever their visibility, so hidden ones still bind.
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_rcding, "field 'mvFrame'");
    target.mvFrame = (FrameLayout) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_rcding, "field 'mvFrame'");
    view = finder.findRequiredView(source, R.id.tweet_pub_record_status_show, "field 'mRecardStatusShow'");
    target.mRecardStatusShow = (LinearLayout) finder.castView(view, R.id.tweet_pub_record_status_show, "field 'mRecardStatusShow'");
    view = finder.findRequiredView(source, R.id.tweet_pub_record_status_time_mes, "field 'timeLeftMsg'");
    target.timeLeftMsg = (TextView) finder.castView(view, R.id.tweet_pub_record_status_time_mes, "field 'timeLeftMsg'");
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_tooshort, "field 'mvTooShort'");
    target.mvTooShort = (LinearLayout) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_tooshort, "field 'mvTooShort'");
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_anim_area, "field 'mvAnimArea'");
    target.mvAnimArea = (RelativeLayout) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_anim_area, "field 'mvAnimArea'");
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_cancel_area, "field 'mvCancelArea'");
    target.mvCancelArea = (RelativeLayout) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_cancel_area, "field 'mvCancelArea'");
    view = finder.findRequiredView(source, R.id.tweet_pub_voice_rcd_hint_anim, "field 'mvVolume'");
    target.mvVolume = (ImageView) finder.castView(view, R.id.tweet_pub_voice_rcd_hint_anim, "field 'mvVolume'");
    view = finder.findRequiredView(source, R.id.add_user_layout, "field 'add_user_layout'");
    target.add_user_layout = (LinearLayout) finder.castView(view, R.id.add_user_layout, "field 'add_user_layout'");
    // tweet_pub_content is an EditText with a click listener; a click on it calls inputContent,
    // the same method that iv_emoji calls below.
    view = finder.findRequiredView(source, R.id.tweet_pub_content, "field 'tweet_pub_content' and method 'inputContent'");
    target.tweet_pub_content = (EditText) finder.castView(view, R.id.tweet_pub_content, "field 'tweet_pub_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inputContent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_addPic, "field 'rv_addPic'");
    target.rv_addPic = (RecyclerView) finder.castView(view, R.id.rv_addPic, "field 'rv_addPic'");
    view = finder.findRequiredView(source, R.id.iv_addUser, "field 'iv_addUser'");
    target.iv_addUser = (ImageView) finder.castView(view, R.id.iv_addUser, "field 'iv_addUser'");
    view = finder.findRequiredView(source, R.id.layout_record, "field 'layoutRecord'");
    target.layoutRecord = (LinearLayout) finder.castView(view, R.id.layout_record, "field 'layoutRecord'");
    view = finder.findRequiredView(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'");
    target.layoutBottomBar = (LinearLayout) finder.castView(view, R.id.layout_bottom_bar, "field 'layoutBottomBar'");
    view = finder.findRequiredView(source, R.id.layout_addUser, "field 'layoutAddUser'");
    target.layoutAddUser = (LinearLayout) finder.castView(view, R.id.layout_addUser, "field 'layoutAddUser'");
    view = finder.findRequiredView(source, R.id.tv_all_menber, "field 'tvAllMenber'");
    target.tvAllMenber = (TextView) finder.castView(view, R.id.tv_all_menber, "field 'tvAllMenber'");
    // headerTitle is cast to the app's TitleHeaderBar, so the layout must use that widget for this
    // id.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = (TitleHeaderBar) finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.frag_point, "field 'fragPoint'");
    target.fragPoint = (RadioGroup) finder.castView(view, R.id.frag_point, "field 'fragPoint'");
    view = finder.findRequiredView(source, R.id.emoji_face, "field 'vpEmoji'");
    target.vpEmoji = (ViewPager) finder.castView(view, R.id.emoji_face, "field 'vpEmoji'");
    // layoutEmoji is declared as a plain View, so any widget type under this id passes the cast.
    view = finder.findRequiredView(source, R.id.layout_emoji, "field 'layoutEmoji'");
    target.layoutEmoji = (View) finder.castView(view, R.id.layout_emoji, "field 'layoutEmoji'");
    // iv_emoji is not stored in a field; only its listener is attached, and it calls inputContent.
    view = finder.findRequiredView(source, R.id.iv_emoji, "method 'inputContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inputContent(p0);
      }
    });
    // iv_keyboard also has no field and sends its clicks to voiceClick, the same handler as
    // iv_voice. The handler receives the clicked view as p0, so it can tell which of the two was
    // tapped.
    view = finder.findRequiredView(source, R.id.iv_keyboard, "method 'voiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.voiceClick(p0);
      }
    });
  }

  /**
   * unbind sets to null every field assigned in bind; click listeners set on the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    // Clearing these fields drops the activity's references to its views. Any new field must be
    // added both in bind and here.
    target.btnRecord = null;
    target.rgComment = null;
    target.bottomLayout = null;
    target.gvAtChild = null;
    target.ivVideo = null;
    target.ivVoice = null;
    target.videoTime = null;
    target.videoController = null;
    target.videoDelete = null;
    target.videoRecordLayout = null;
    target.audioTime = null;
    target.audio = null;
    target.ivDelete = null;
    target.withMeojiLayout = null;
    target.audioLayout = null;
    target.tv_select_class = null;
    target.tv_class = null;
    target.selectLayout = null;
    target.mvFrame = null;
    target.mRecardStatusShow = null;
    target.timeLeftMsg = null;
    target.mvTooShort = null;
    target.mvAnimArea = null;
    target.mvCancelArea = null;
    target.mvVolume = null;
    target.add_user_layout = null;
    target.tweet_pub_content = null;
    target.rv_addPic = null;
    target.iv_addUser = null;
    target.layoutRecord = null;
    target.layoutBottomBar = null;
    target.layoutAddUser = null;
    target.tvAllMenber = null;
    target.headerTitle = null;
    target.fragPoint = null;
    target.vpEmoji = null;
    // layoutEmoji is the last field. iv_emoji and iv_keyboard have no fields, so there is nothing
    // to clear for them.
    target.layoutEmoji = null;
  }
}
