/*
 * Binds the views of TrainCourseTestFragment's layout to its fields and clears them again. bind
 * looks up each view by id in the source and stores it on the target, and unbind sets the same
 * fields to null. ButterKnife calls bind when the fragment binds its layout and unbind when it
 * releases it.
 */
package wksc.com.train.teachers.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TrainCourseTestFragment$$ViewBinder<T extends TrainCourseTestFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws with the quoted field description if the id is missing from the
		// layout, and castView then casts the found View to the field's declared type.
		view = finder.findRequiredView(source, R.id.testName, "field 'testName'");
		target.testName = finder.castView(view, R.id.testName, "field 'testName'");
		view = finder.findRequiredView(source, R.id.doneTime, "field 'doneTime'");
		target.doneTime = finder.castView(view, R.id.doneTime, "field 'doneTime'");
		view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest'");
		target.btnTest = finder.castView(view, R.id.btn_test, "field 'btnTest'");
		// Stored straight from findRequiredView with no castView step.
		target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");

		view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
		target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");

		view = finder.findRequiredView(source, R.id.rlv_train_work, "field 'rlv_train_work'");
		target.rlv_train_work = finder.castView(view, R.id.rlv_train_work, "field 'rlv_train_work'");
	}

	@Override
	public void unbind(T target) {
		target.testName = null;
		target.doneTime = null;
		target.btnTest = null;
		target.empty = null;
		target.rl_top = null;
		target.rlv_train_work = null;
	}
}
