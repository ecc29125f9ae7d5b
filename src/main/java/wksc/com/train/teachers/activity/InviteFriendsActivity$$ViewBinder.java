/*
 * Binds the invite-friends screen's views into the activity's fields and releases them again. bind
 * looks up each of the three views by id in the source, casts it to the field's type and assigns
 * it, and unbind sets the same three fields back to null so the activity stops referencing those
 * views.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this field description if the id is absent, so every id here
    // must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.groups, "field 'elvGroups'");
    target.elvGroups = finder.castView(view, R.id.groups, "field 'elvGroups'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.elvGroups = null;
    target.empty = null;
  }
}
