/*
 * Binds the cover image, video name and organizer views of a MyCourseaAdapter.CourseViewHolder by
 * id from the source view, assigning each cast result to the matching holder field, so bind must
 * run before those fields are read.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class MyCourseaAdapter$CourseViewHolder$$ViewBinder<T extends MyCourseaAdapter.CourseViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each step is a required lookup and then a cast; the field-name string identifies which
		// field failed if the id is missing or the view has the wrong type.
		view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
		target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
		view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tvVideoName'");
		target.tvVideoName = finder.castView(view, R.id.tv_video_name, "field 'tvVideoName'");
		view = finder.findRequiredView(source, R.id.tv_organizer, "field 'tvOrganizer'");
		target.tvOrganizer = finder.castView(view, R.id.tv_organizer, "field 'tvOrganizer'");
	}

	/**
	 * After this, the holder's three view fields stay null until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.ivCover = null;
		target.tvVideoName = null;
		target.tvOrganizer = null;
	}
}
