/*
 * Looks up three views in a source by resource id and stores them in fields of a NetOnlineFragment
 * target, each cast to that field's type. unbind later sets the same fields back to null, so bind
 * must run before the fields are used.
 */
package wksc.com.train.teachers.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class NetOnlineFragment$$ViewBinder<T extends NetOnlineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent; the description string names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.at_online, "field 'tvAtOnline'");
        target.tvAtOnline = finder.castView(view, R.id.at_online, "field 'tvAtOnline'");
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tvAtOnline = null;
        target.etComment = null;
    }
}
