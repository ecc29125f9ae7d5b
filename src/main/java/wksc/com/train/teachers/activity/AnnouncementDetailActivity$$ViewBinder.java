/*
 * Binds the seven views of the announcement detail screen into the activity's fields and later
 * releases them. bind finds each view by its resource id with findRequiredView, where the quoted
 * field name is used in the error raised when the id is missing, then casts it to the field's
 * declared type. unbind sets the same seven fields back to null so the activity stops referring to
 * its views.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.EmojiInputEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AnnouncementDetailActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.AnnouncementDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.receipt, "field 'receipt'");
    target.receipt = finder.castView(view, R.id.receipt, "field 'receipt'");
    view = finder.findRequiredView(source, R.id.receipted, "field 'receipted'");
    target.receipted = finder.castView(view, R.id.receipted, "field 'receipted'");
    view = finder.findRequiredView(source, R.id.et_emoji, "field 'emojiInputEditText'");
    target.emojiInputEditText = finder.castView(view, R.id.et_emoji, "field 'emojiInputEditText'");
  }

  /**
   * Must mirror bind field for field: any view added to bind needs a matching null here, or the
   * activity keeps holding it after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.from = null;
    target.time = null;
    target.content = null;
    target.receipt = null;
    target.receipted = null;
    target.emojiInputEditText = null;
  }
}
