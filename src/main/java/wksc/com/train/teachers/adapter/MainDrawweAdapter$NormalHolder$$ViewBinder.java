/*
 * Fills the three view fields of MainDrawweAdapter.NormalHolder. bind looks up each view by id in
 * the source, fails with the quoted field description if it is absent, and casts it into the
 * field. unbind sets the same fields back to null.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class MainDrawweAdapter$NormalHolder$$ViewBinder<T extends MainDrawweAdapter.NormalHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img, "field 'img'");
		target.img = finder.castView(view, R.id.img, "field 'img'");
		view = finder.findRequiredView(source, R.id.text, "field 'text'");
		target.text = finder.castView(view, R.id.text, "field 'text'");
		view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
		target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
	}

	@Override public void unbind(T target) {
		target.img = null;
		target.text = null;
		target.ivDelete = null;
	}
}
