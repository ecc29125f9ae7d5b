/*
 * Looks up the header bar, web view, colour strip, title text and cover image of a
 * CulturalInfoActivity by layout id and stores each in the target's field. unbind nulls all five.
 */
package wksc.com.train.teachers.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CulturalInfoActivity$$ViewBinder<T extends CulturalInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.web_cultural, "field 'webCultural'");
        target.webCultural = finder.castView(view, R.id.web_cultural, "field 'webCultural'");
        view = finder.findRequiredView(source, R.id.left_clocr, "field 'leftClocr'");
        // No cast here, because the field is declared as a plain View and so accepts whatever view
        // sits at this id.
        target.leftClocr = view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    }

    /**
     * Leaves the target with no references to the five bound views.
     */
    @Override public void unbind(T target) {
        target.headerTitle = null;
        target.webCultural = null;
        target.leftClocr = null;
        target.title = null;
        target.ivPic = null;
    }
}
