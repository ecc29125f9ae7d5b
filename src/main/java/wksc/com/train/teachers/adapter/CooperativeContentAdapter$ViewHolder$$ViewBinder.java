/*
 * Binds the six views of one cooperative step entry into a CooperativeContentAdapter.ViewHolder:
 * the time and name labels, the voice container, its clickable area, the animated icon and the
 * duration label.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CooperativeContentAdapter$ViewHolder$$ViewBinder<T extends wksc.com.train.teachers.adapter.CooperativeContentAdapter.ViewHolder>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails through findRequiredView when the id is absent from the inflated row.
     * castView converts the result to the field's type, here TextView, LinearLayout or ImageView.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cooperative_time, "field 'cooperativeTime'");
        target.cooperativeTime = finder.castView(view, R.id.cooperative_time, "field 'cooperativeTime'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
        target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
        view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
        target.voice = finder.castView(view, R.id.voice, "field 'voice'");
        view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
        target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
        view = finder.findRequiredView(source, R.id.tv_voice_time, "field 'voiceTime'");
        target.voiceTime = finder.castView(view, R.id.tv_voice_time, "field 'voiceTime'");
    }

    /**
     * Clears all six references so the holder no longer keeps the row's views alive.
     */
    @Override public void unbind(T target) {
        target.cooperativeTime = null;
        target.tvName = null;
        target.layoutVoice = null;
        target.voice = null;
        target.ivVoice = null;
        target.voiceTime = null;
    }
}
