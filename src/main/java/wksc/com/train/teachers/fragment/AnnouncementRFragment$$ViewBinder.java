/*
 * Connects views in AnnouncementRFragment's layout to that fragment's fields for the ButterKnife
 * library. bind looks up each view in the source by resource id and casts it to the type of its
 * field. unbind clears the same nine fields. bind needs the fragment's views to already exist.
 * After unbind the fragment holds no references to those views.
 */
package wksc.com.train.teachers.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.ClearEditText;

public class AnnouncementRFragment$$ViewBinder<T extends wksc.com.train.teachers.fragment.AnnouncementRFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused for each lookup; it only carries the found view to the cast that follows.
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the
        // source, so a layout without any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        // castView converts the found view to the field's declared type. A view of the wrong type
        // fails with the same field description.
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.clear_edit_text, "field 'clearEditText'");
        target.clearEditText = finder.castView(view, R.id.clear_edit_text, "field 'clearEditText'");
        view = finder.findRequiredView(source, R.id.iv_allCheck, "field 'ivAllCheck'");
        target.ivAllCheck = finder.castView(view, R.id.iv_allCheck, "field 'ivAllCheck'");
        view = finder.findRequiredView(source, R.id.all_check, "field 'allCheck'");
        target.allCheck = finder.castView(view, R.id.all_check, "field 'allCheck'");
        view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
        view = finder.findRequiredView(source, R.id.view_edit, "field 'viewEdit'");
        target.viewEdit = finder.castView(view, R.id.view_edit, "field 'viewEdit'");
        // The id rlv_systemMsg is bound to the field rlrecive. The description string uses the
        // field name, so errors name rlrecive, not the id.
        view = finder.findRequiredView(source, R.id.rlv_systemMsg, "field 'rlrecive'");
        target.rlrecive = finder.castView(view, R.id.rlv_systemMsg, "field 'rlrecive'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is set to null here, one for one, so a field added to bind needs
        // a matching line here.
        target.search = null;
        target.clearEditText = null;
        target.ivAllCheck = null;
        target.allCheck = null;
        target.delete = null;
        target.viewEdit = null;
        target.rlrecive = null;
        target.empty = null;
        target.swipeContainer = null;
    }
}
