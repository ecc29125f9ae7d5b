/*
 * Binds four views from a source into a PersonalDynamicFragment target by resource id and nulls
 * them again on unbind. Three are cast to their field types, while the empty view is stored as a
 * plain View.
 */
package wksc.com.train.teachers.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.pagerlist.LoadMoreListView;

public class PersonalDynamicFragment$$ViewBinder<T extends PersonalDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lmlv_post, "field 'lmlvPost'");
        target.lmlvPost = finder.castView(view, R.id.lmlv_post, "field 'lmlvPost'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        // No castView is needed because the field accepts a plain View, so any widget type under
        // this id fits.
        target.empty = view;
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
        view = finder.findRequiredView(source, R.id.focus, "field 'tvFocus'");
        target.tvFocus = finder.castView(view, R.id.focus, "field 'tvFocus'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the fragment holds no view references after unbind.
        target.lmlvPost = null;
        target.empty = null;
        target.swipeContainer = null;
        target.tvFocus = null;
    }
}
