/*
 * Fills the eight view fields of TeachResourceAdapter.ActionViewHolder from a resource row. bind
 * finds each view by id in the source and casts it to the field's type. unbind sets the same eight
 * fields back to null. The string passed with each lookup names the field so a failed lookup can
 * identify it.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TeachResourceAdapter$ActionViewHolder$$ViewBinder<T extends TeachResourceAdapter.ActionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is looked up as required, so a layout missing any of these ids makes bind
        // fail instead of leaving the field null. Each cast takes its type from the field being
        // assigned; for example, rating_bar must be a RatingBar in the layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rating_bar, "field 'rating_bar'");
        target.rating_bar = finder.castView(view, R.id.rating_bar, "field 'rating_bar'");
        view = finder.findRequiredView(source, R.id.commentScore, "field 'commentScore'");
        target.commentScore = finder.castView(view, R.id.commentScore, "field 'commentScore'");
        view = finder.findRequiredView(source, R.id.contributor_name, "field 'contributor_name'");
        target.contributor_name = finder.castView(view, R.id.contributor_name, "field 'contributor_name'");
        view = finder.findRequiredView(source, R.id.contributor_time, "field 'contributor_time'");
        target.contributor_time = finder.castView(view, R.id.contributor_time, "field 'contributor_time'");
        view = finder.findRequiredView(source, R.id.comment_num, "field 'comment_num'");
        target.comment_num = finder.castView(view, R.id.comment_num, "field 'comment_num'");
        view = finder.findRequiredView(source, R.id.collect_num, "field 'collect_num'");
        target.collect_num = finder.castView(view, R.id.collect_num, "field 'collect_num'");
        view = finder.findRequiredView(source, R.id.iv_action, "field 'iv_action'");
        target.iv_action = finder.castView(view, R.id.iv_action, "field 'iv_action'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references in the order bind set them, so the holder no longer holds the
        // row's views once unbound.
        target.tvTitle = null;
        target.rating_bar = null;
        target.commentScore = null;
        target.contributor_name = null;
        target.contributor_time = null;
        target.comment_num = null;
        target.collect_num = null;
        target.iv_action = null;
    }
}
