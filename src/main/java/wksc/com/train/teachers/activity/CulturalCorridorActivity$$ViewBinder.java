/*
 * Binds the header bar, list and empty-state text of a CulturalCorridorActivity from the source by
 * layout id, casting each into the target's field. unbind nulls those three fields.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CulturalCorridorActivity$$ViewBinder<T extends CulturalCorridorActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id stops binding at that view, so the fields after it stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.lmlv_cultural, "field 'lmlvCultural'");
        target.lmlvCultural = finder.castView(view, R.id.lmlv_cultural, "field 'lmlvCultural'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    /**
     * Resets the three fields to null in the same order bind filled them.
     */
    @Override public void unbind(T target) {
        target.headerTitle = null;
        target.lmlvCultural = null;
        target.empty = null;
    }
}
