/*
 * Binds the views of a CooperativeLessonActivity to its fields and clears them again. bind looks
 * up each required id through the Finder, casts it to the field's type and stores it on the
 * target. The layout_menber view also gets a click handler that calls the target's onMenberClick.
 * unbind nulls the same eight fields, so it belongs after bind, once the target no longer touches
 * them.
 */
package wksc.com.train.teachers.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import wksc.com.train.teachers.R;

public class CooperativeLessonActivity$$ViewBinder<T extends wksc.com.train.teachers.activity.CooperativeLessonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the description string in its message,
    // so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.menbers, "field 'menbers'");
    target.menbers = finder.castView(view, R.id.menbers, "field 'menbers'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.gvImg = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    view = finder.findRequiredView(source, R.id.rlv_step, "field 'rlvStep'");
    target.rlvStep = finder.castView(view, R.id.rlv_step, "field 'rlvStep'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.mark_mainPerson, "field 'markMainPerson'");
    target.markMainPerson = finder.castView(view, R.id.mark_mainPerson, "field 'markMainPerson'");
    view = finder.findRequiredView(source, R.id.main_participate, "field 'mainParticipate'");
    target.mainParticipate = finder.castView(view, R.id.main_participate, "field 'mainParticipate'");
    // One view serves both a field and a click method, so the description names both; the found
    // view is stored and then reused as the click source.
    view = finder.findRequiredView(source, R.id.layout_menber, "field 'layoutMenber' and method 'onMenberClick'");
    target.layoutMenber = finder.castView(view, R.id.layout_menber, "field 'layoutMenber'");
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onMenberClick once
    // rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onMenberClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.menbers = null;
    target.gvImg = null;
    target.rlvStep = null;
    target.ivPhoto = null;
    target.markMainPerson = null;
    target.mainParticipate = null;
    target.layoutMenber = null;
  }
}
