/*
 * Connects an admin-selection row's holder to its layout. The row holds a member checkbox, a round
 * user image and five text views: title, name, gradle, relationship and above. bind finds each
 * view by id and casts it to its field's type, and fails if one is missing. unbind clears all
 * seven fields.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class SetAdminAdapter$ViewHolder$$ViewBinder<T extends SetAdminAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id ends bind with an error that names the field.
        view = finder.findRequiredView(source, R.id.cb_member, "field 'cbMember'");
        target.cbMember = finder.castView(view, R.id.cb_member, "field 'cbMember'");
        view = finder.findRequiredView(source, R.id.cirimg_user, "field 'cirimgUser'");
        target.cirimgUser = finder.castView(view, R.id.cirimg_user, "field 'cirimgUser'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.gradle, "field 'gradle'");
        target.gradle = finder.castView(view, R.id.gradle, "field 'gradle'");
        view = finder.findRequiredView(source, R.id.relationship, "field 'relationship'");
        target.relationship = finder.castView(view, R.id.relationship, "field 'relationship'");
        view = finder.findRequiredView(source, R.id.above, "field 'above'");
        target.above = finder.castView(view, R.id.above, "field 'above'");
    }

    /**
     * The fields cleared here must match the ones assigned in bind, so the holder drops every view
     * reference.
     */
    @Override public void unbind(T target) {
        target.cbMember = null;
        target.cirimgUser = null;
        target.tvTitle = null;
        target.name = null;
        target.gradle = null;
        target.relationship = null;
        target.above = null;
    }
}
