/*
 * Fills a TestAdapter.NormalHolder's two view fields from its row view and clears them again on
 * unbind. ButterKnife.bind finds this class from the holder's class name.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class TestAdapter$NormalHolder$$ViewBinder<T extends TestAdapter.NormalHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, and castView
    // converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
    target.listItem = finder.castView(view, R.id.list_item, "field 'listItem'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.listItem = null;
  }
}
