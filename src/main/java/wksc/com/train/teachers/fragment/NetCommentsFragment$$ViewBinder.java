/*
 * Binds the six comment-screen views of NetCommentsFragment from a layout source in bind and
 * clears them in unbind. NetCommentsFragment.onCreateView reaches this through ButterKnife.bind
 * with its inflated view, so the fields are set before initView uses them.
 */
package wksc.com.train.teachers.fragment;

import android.view.View;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;

public class NetCommentsFragment$$ViewBinder<T extends wksc.com.train.teachers.fragment.NetCommentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.td_seek_bar, "field 'tdSeekBar'");
    target.tdSeekBar = finder.castView(view, R.id.td_seek_bar, "field 'tdSeekBar'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pop_danmu, "field 'tvPopDanmu'");
    target.tvPopDanmu = finder.castView(view, R.id.pop_danmu, "field 'tvPopDanmu'");
    view = finder.findRequiredView(source, R.id.danmu_layout, "field 'llDanmu'");
    target.llDanmu = finder.castView(view, R.id.danmu_layout, "field 'llDanmu'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    // The empty placeholder field is declared as a plain View, so the found view is stored
    // directly with no castView step.
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'empty'");
    target.empty = view;
  }

  /**
   * Clears all six fields set in bind; any field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tdSeekBar = null;
    target.recyclerView = null;
    target.tvPopDanmu = null;
    target.llDanmu = null;
    target.etComment = null;
    target.empty = null;
  }
}
