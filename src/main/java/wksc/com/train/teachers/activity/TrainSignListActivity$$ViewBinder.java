/*
 * Binds the header bar and web view of a TrainSignListActivity by id, casting each to its field's
 * type, and sets both to null on unbind. A missing id makes bind fail with the field name in the
 * message.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class TrainSignListActivity$$ViewBinder<T extends TrainSignListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.<TitleHeaderBar>castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.web_test, "field 'webTest'");
    target.webTest = finder.<WebView>castView(view, R.id.web_test, "field 'webTest'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.webTest = null;
  }
}
