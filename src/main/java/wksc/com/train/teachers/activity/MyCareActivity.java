/*
 * Shows a screen that only sets up its header. onCreate sets the activity_my_care layout, binds
 * the annotated views, then sets the header title and hides the header's right button.
 * setContentView must come before ButterKnife.bind, or the view lookups would find nothing.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MyCareActivity extends BaseActivity {

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.btn_class)
    TextView btnClass;
    @Bind(R.id.btn_group)
    TextView btnGroup;
    @Bind(R.id.btn_course)
    TextView btnCourse;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.btn_build)
    Button btnBuild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_care);
        ButterKnife.bind(this);
        headerTitle.setTitle("我的关注");
        headerTitle.hideRightButton();
    }
}
