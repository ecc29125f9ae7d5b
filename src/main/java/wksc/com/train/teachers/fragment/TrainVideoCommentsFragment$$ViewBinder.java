/*
 * Binds TrainVideoCommentsFragment's @Bind fields to views in its layout and nulls them on unbind.
 * Each lookup uses findRequiredView, so a missing id throws with the field's name.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.recycleview.EmptyRecyclerView;

public class TrainVideoCommentsFragment$$ViewBinder<T extends TrainVideoCommentsFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
		target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
		// The empty view is kept as a plain View, so no castView step is needed.
		target.empty = finder.findRequiredView(source, R.id.id_empty_view, "field 'empty'");
		view = finder.findRequiredView(source, R.id.send, "field 'send'");
		target.send = finder.castView(view, R.id.send, "field 'send'");
	}

	@Override
	public void unbind(T target) {
		target.recyclerView = null;
		target.etComment = null;
		target.empty = null;
		target.send = null;
	}
}
