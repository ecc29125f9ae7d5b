/*
 * Binds the five views of a TrainLearningClassesActivity: the header bar, the training list, an
 * empty-state view, the swipe-refresh container and the join text. unbind sets each of the five
 * back to null, so the activity must not use them after that.
 */
package wksc.com.train.teachers.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class TrainLearningClassesActivity$$ViewBinder<T extends TrainLearningClassesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_head_bar, "field 'titleHeadBar'");
    target.titleHeadBar = finder.<TitleHeaderBar>castView(view, R.id.title_head_bar, "field 'titleHeadBar'");
    view = finder.findRequiredView(source, R.id.rlv_train, "field 'rlvTrain'");
    target.rlvTrain = finder.<RecyclerView>castView(view, R.id.rlv_train, "field 'rlvTrain'");
    // empty is stored as a plain View without a cast, so a view of any type with this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    // The id sp_layout fills the field swipeContainer; the message names the field rather than the
    // id, so a failure points to the Java field.
    view = finder.findRequiredView(source, R.id.sp_layout, "field 'swipeContainer'");
    target.swipeContainer = finder.<SwipeRefreshLayout>castView(view, R.id.sp_layout, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = finder.<TextView>castView(view, R.id.tv_join, "field 'tvJoin'");
  }

  @Override public void unbind(T target) {
    target.titleHeadBar = null;
    target.rlvTrain = null;
    target.empty = null;
    target.swipeContainer = null;
    target.tvJoin = null;
  }
}
