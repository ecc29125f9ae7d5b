/*
 * Fills the three view fields of a TrainLearnDetailSignActivity from its layout and clears them
 * again. bind must run before the activity uses headerTitle, webTest or tvTitle, and after unbind
 * all three are null.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class TrainLearnDetailSignActivity$$ViewBinder<T extends TrainLearnDetailSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so a layout missing
    // any of the three ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.web_test, "field 'webTest'");
    target.webTest = finder.castView(view, R.id.web_test, "field 'webTest'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.webTest = null;
    target.tvTitle = null;
  }
}
