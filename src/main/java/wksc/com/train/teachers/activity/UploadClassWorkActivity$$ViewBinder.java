/*
 * Copies the layout views a ButterKnife binding needs into the activity's fields and clears them
 * again on unbind. Each bind step looks up the view by id and then casts it to the field's type.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class UploadClassWorkActivity$$ViewBinder<T extends UploadClassWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the inflated layout lacks the id, ButterKnife throws at bind
    // time and names the missing field in its message.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.tweet_pub_content, "field 'tweetPubContent'");
    target.tweetPubContent = finder.castView(view, R.id.tweet_pub_content, "field 'tweetPubContent'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.rv_addPic, "field 'rvAddPic'");
    target.rvAddPic = finder.castView(view, R.id.rv_addPic, "field 'rvAddPic'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field releases the view references, so the activity no longer holds the
    // destroyed layout.
    target.headerTitle = null;
    target.tweetPubContent = null;
    target.submit = null;
    target.rvAddPic = null;
  }
}
