/*
 * Wires the four views of one contact row into a ContactMemberAdapter.ViewHolder and clears them
 * again. ButterKnife calls bind when the holder is built and unbind to drop the references.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class ContactMemberAdapter$ViewHolder$$ViewBinder<T extends wksc.com.train.teachers.adapter.ContactMemberAdapter.ViewHolder>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Looks up each id in the source view and fails through findRequiredView if the layout lacks
     * it. castView then converts the found view to the field's declared type.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
        target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
        view = finder.findRequiredView(source, R.id.tv_parent, "field 'tvParent'");
        target.tvParent = finder.castView(view, R.id.tv_parent, "field 'tvParent'");
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
        target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
        view = finder.findRequiredView(source, R.id.iv_send_msg, "field 'ivSendMsg'");
        target.ivSendMsg = finder.castView(view, R.id.iv_send_msg, "field 'ivSendMsg'");
    }

    /**
     * Nulls every bound field so the holder stops referencing the row's views.
     */
    @Override public void unbind(T target) {
        target.tvPhoneNum = null;
        target.tvParent = null;
        target.ivPhone = null;
        target.ivSendMsg = null;
    }
}
