package wksc.com.train.teachers.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ClassGroupActivity$$ViewBinder<T extends ClassGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'");
        target.headerTitle = (TitleHeaderBar) finder.castView(view, R.id.headerTitle, "field 'headerTitle'");
        view = (View) finder.findRequiredView(source, R.id.lv_classGroup, "field 'lvClassGroup'");
        target.lvClassGroup = (ListView) finder.castView(view, R.id.lv_classGroup, "field 'lvClassGroup'");
        view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    }

    @Override public void unbind(T target) {
        target.headerTitle = null;
        target.lvClassGroup = null;
        target.empty = null;
    }
}
