/*
 * Shows a course assignment in two swipeable tabs: the requirements first and the user's own work
 * second. The CourseWorkModel extra supplies the header title. Both fragments receive the full
 * intent extras as their arguments, so each one reads what it needs from the same bundle.
 * TitlePagerAdapter is given the fragments and TITLES together, and setupWithViewPager builds the
 * TabLayout's tabs from the pager.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TitlePagerAdapter;
import wksc.com.train.teachers.fragment.CourseWorkFragment;
import wksc.com.train.teachers.fragment.CourseWorkRequirementFragment;
import wksc.com.train.teachers.modul.CourseWorkModel;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 课程作业详情：作业要求、我的作业两页
 */
public class CourseWorkActivity extends BaseActivity {

    /**
     * Tab labels, in the same order as the fragments array below; the two arrays must stay the
     * same length and order.
     */
    private static final String[] TITLES = {"作业要求", "我的作业"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_work);
        CourseWorkModel item = getIntent().getExtras().getParcelable("CourseWorkModel");
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle(item.getWorkTitle());
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final CourseWorkRequirementFragment requirementFragment = new CourseWorkRequirementFragment();
        requirementFragment.setArguments(getIntent().getExtras());
        CourseWorkFragment workFragment = new CourseWorkFragment();
        workFragment.setArguments(getIntent().getExtras());
        Fragment[] fragments = {requirementFragment, workFragment};

        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager(), fragments, TITLES));
        ((TabLayout) findViewById(R.id.tab_work)).setupWithViewPager(viewpager);
        // 作业要求的附件在视图建好后再取
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                // requirementFragment is final so this Runnable can reach it. Only the requirement
                // tab gets a loadData call from this activity; the work fragment gets none here.
                requirementFragment.loadData();
            }
        });
    }
}
