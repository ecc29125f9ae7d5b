/*
 * Attaches the views of one cloud-disk group row to its holder's fields, and later detaches them.
 * bind finds each view by resource id in the source and casts it to its field's type, and unbind
 * clears the same six fields so the holder stops referring to the row's views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class CloudDiskAdapter$GroupViewHolder$$ViewBinder<T extends CloudDiskAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the source, and the quoted field name is
        // used in that error.
        view = (View) finder.findRequiredView(source, R.id.img, "field 'image'");
        target.image = finder.castView(view, R.id.img, "field 'image'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
        // The field tvNum is filled from the view with id time.
        view = (View) finder.findRequiredView(source, R.id.time, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.time, "field 'tvNum'");
        view = (View) finder.findRequiredView(source, R.id.right_in, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.right_in, "field 'ivArrow'");
        view = (View) finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
        view = (View) finder.findRequiredView(source, R.id.size, "field 'size'");
        target.size = finder.castView(view, R.id.size, "field 'size'");

    }

    @Override
    public void unbind(T target) {
        // Unbind must null every field that bind assigns.
        target.image = null;
        target.tvName = null;
        target.tvNum = null;
        target.ivArrow = null;
        target.checkBox = null;
        target.size = null;
    }
}
