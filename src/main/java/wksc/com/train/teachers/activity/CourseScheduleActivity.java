/*
 * Shows a teacher schedule and a class schedule as two swipeable tabs, each page a fragment built
 * from a web URL. onCreate binds the views, reads the stored user id from the application's
 * preference config, and appends that id to two paths under the Retrofit server base. The two
 * fragments go into fragmentList, which the inner pager adapter reads for its pages and count. The
 * tab strip is then linked to the pager, and the header's left button finishes the activity.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.fragment.CourseScheduleFragment;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class CourseScheduleActivity extends BaseActivity{
    @Bind(R.id.title_head_bar)
    TitleHeaderBar headerBar;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragmentList = new  ArrayList<Fragment>();
    private IConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_readindetail);
        ButterKnife.bind(this);
        headerBar.setTitle("课表");

        config = CustomApplication.getApplication()
                .getPreferenceConfig();

        // If no user id is stored this is empty, and both URLs end with the bare path and its
        // trailing slash.
        String userId=config.getString("userid","");
        fragmentList.add(CourseScheduleFragment.newInstance(RetrofitClient.getServer() + "/appserver/dist/index.html#/course/teacherSchedule/"+userId));
        fragmentList.add(CourseScheduleFragment.newInstance(RetrofitClient.getServer() + "/appserver/dist/index.html#/course/classSchedule/"+userId));
        // The adapter reads fragmentList directly, so both fragments must be added before it is
        // attached.
        MyPagerAdapter adapter=new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        slidingTabs.setupWithViewPager(viewpager);

        headerBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    class  MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index-matched to the order of fragmentList's adds: position 0 is the teacher schedule, 1
         * the class schedule.
         */
        String [] titles={"教师课表","班级课表"};
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList==null?0:fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A page added without a matching title here makes this throw
            // ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }
}
