/*
 * Binds a message row holder's avatar, name, time, content text and voice widgets from an inflated
 * row, and releases all eight references on unbind. Every id is required and cast to its field's
 * type, so ButterKnife throws at bind time if the layout lacks one or holds the wrong widget type.
 * After unbind the fields are null, so the holder must be bound again before its views are used.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.EmojiTextView;

public class CollaboartiveMessageAdapter$ViewHolder$$ViewBinder<T extends CollaboartiveMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cirimg_user, "field 'cirimgUser'");
    target.cirimgUser = finder.castView(view, R.id.cirimg_user, "field 'cirimgUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layout_voice'");
    target.layout_voice = finder.castView(view, R.id.layout_voice, "field 'layout_voice'");
    // The id tv_voice_time feeds the field voiceTime. Their names differ, so renaming either side
    // means updating this pair by hand.
    view = finder.findRequiredView(source, R.id.tv_voice_time, "field 'voiceTime'");
    target.voiceTime = finder.castView(view, R.id.tv_voice_time, "field 'voiceTime'");
  }

  @Override
  public void unbind(T target) {
    target.cirimgUser = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivVoice = null;
    target.voice = null;
    target.layout_voice = null;
    target.voiceTime = null;
  }
}
