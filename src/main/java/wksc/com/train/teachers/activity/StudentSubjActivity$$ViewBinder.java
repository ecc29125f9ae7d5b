/*
 * Connects a StudentSubjActivity's eleven view fields to views in its content: a header bar, six
 * text views, a web view, two linear layouts and a recycler view. bind takes each id from the
 * source through the finder, requires the view to exist and casts it to the field's type. unbind
 * nulls exactly the fields bind set, so the activity no longer holds its views. bind must come
 * after the layout is in place, and unbind after bind.
 */
package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class StudentSubjActivity$$ViewBinder<T extends StudentSubjActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the field, and the finder uses it in the error raised
   * when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_head_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = (TitleHeaderBar) finder.castView(view, R.id.title_head_bar, "field 'titleHeaderBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_question_type, "field 'tv_question_type'");
    target.tv_question_type = (TextView) finder.castView(view, R.id.tv_question_type, "field 'tv_question_type'");
    view = (View) finder.findRequiredView(source, R.id.webView_content, "field 'webView_content'");
    target.webView_content = (WebView) finder.castView(view, R.id.webView_content, "field 'webView_content'");
    view = (View) finder.findRequiredView(source, R.id.tv_nev, "field 'tv_nev'");
    target.tv_nev = (TextView) finder.castView(view, R.id.tv_nev, "field 'tv_nev'");
    view = (View) finder.findRequiredView(source, R.id.tv_fal, "field 'tv_fal'");
    target.tv_fal = (TextView) finder.castView(view, R.id.tv_fal, "field 'tv_fal'");
    view = (View) finder.findRequiredView(source, R.id.tv_true, "field 'tv_true'");
    target.tv_true = (TextView) finder.castView(view, R.id.tv_true, "field 'tv_true'");
    view = (View) finder.findRequiredView(source, R.id.ll_task_detail, "field 'll_task_detail'");
    target.ll_task_detail = (LinearLayout) finder.castView(view, R.id.ll_task_detail, "field 'll_task_detail'");
    view = (View) finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'll_title'");
    // rv_stu is the support library RecyclerView, so the layout has to declare that same class or
    // the cast fails.
    view = (View) finder.findRequiredView(source, R.id.rv_stu, "field 'rv_stu'");
    target.rv_stu = (RecyclerView) finder.castView(view, R.id.rv_stu, "field 'rv_stu'");
    view = (View) finder.findRequiredView(source, R.id.tv_pre, "field 'tv_pre'");
    target.tv_pre = (TextView) finder.castView(view, R.id.tv_pre, "field 'tv_pre'");
    view = (View) finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = (TextView) finder.castView(view, R.id.tv_next, "field 'tv_next'");
  }

  @Override public void unbind(T target) {
    target.titleHeaderBar = null;
    target.tv_question_type = null;
    target.webView_content = null;
    target.tv_nev = null;
    target.tv_fal = null;
    target.tv_true = null;
    target.ll_task_detail = null;
    target.ll_title = null;
    target.rv_stu = null;
    target.tv_pre = null;
    target.tv_next = null;
  }
}
