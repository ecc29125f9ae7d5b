/*
 * Finds the three required views of a ClassDynamicFragment by resource id in the given source and
 * stores them in its fields, casting the list and the swipe container to their declared field
 * types. unbind nulls the same three fields.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class ClassDynamicFragment$$ViewBinder<T extends wksc.com.train.teachers.fragment.ClassDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.lmlv_post, "field 'lmlvPost'");
        target.lmlvPost = finder.castView(view, wksc.com.train.teachers.R.id.lmlv_post, "field 'lmlvPost'");

        view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.empty, "field 'empty'");
        // The empty view is stored without a cast, so its field accepts any View.
        target.empty = view;
        
        view = finder.findRequiredView(source, wksc.com.train.teachers.R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, wksc.com.train.teachers.R.id.swipe_container, "field 'swipeContainer'");
    }

    @Override public void unbind(T target) {
        target.lmlvPost = null;
        target.empty = null;
        target.swipeContainer = null;
    }
}
