/*
 * Shows one course as three swipeable pages: an introduction, the course content and the
 * coursework. onCreate reads the TrainStudyListInfo passed under "StudyItem" and fills two
 * parallel lists, page titles and page fragments. It then hands them to the inner adapter, which
 * indexes both lists by the same position. The tab strip follows the pager, and scroll callbacks
 * on the third page make that page's fragment fetch its data.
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

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.fragment.ClassIntroduceFragment;
import wksc.com.train.teachers.fragment.TrainCourseContentFragment;
import wksc.com.train.teachers.fragment.TrainCourseTestFragment;
import wksc.com.train.teachers.modul.TrainStudyListInfo;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 课程详情
 */

public class TrainStudyInfoActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and cannot be used before that call.
     */
    @Bind(R.id.title_bar)
    TitleHeaderBar titleBar;
    @Bind(R.id.tab_cursor)
    TabLayout tabCursor;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index i in fragmentList is the page whose tab title is index i in mTitleList, so both lists
     * must be filled in the same order before the adapter is set.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Kept in a field so the page listener can reach the third page's fragment.
     */
    TrainCourseTestFragment trainCourseTestFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainstudy_info);
        // Must come after setContentView, because the views are found in the layout inflated
        // there.
        ButterKnife.bind(this);
        titleBar.setTitle("课程详情");
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requires the launching intent to carry a TrainStudyListInfo under the key "StudyItem".
        TrainStudyListInfo item = getIntent().getExtras().getParcelable("StudyItem");
        if (item.courseId != null) {
            courseId=item.courseId;
        }
        mTitleList.add(getResources().getString(R.string.train_cursor_describle));
        mTitleList.add(getResources().getString(R.string.train_cursor_content));
        mTitleList.add(getResources().getString(R.string.train_cursor_work));

        ClassIntroduceFragment classIntroduceFragment = new ClassIntroduceFragment();
        // The introduction page gets the whole extras bundle, while the other two pages are built
        // from fields of the item.
        classIntroduceFragment.setArguments(getIntent().getExtras());
        fragmentList.add(classIntroduceFragment);
        fragmentList.add(TrainCourseContentFragment.newInstance(item.classCourseId));
        trainCourseTestFragment = TrainCourseTestFragment.newInstance(item);
        fragmentList.add(trainCourseTestFragment);

        StudyInfoAdapter adapter = new StudyInfoAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // The tabs take their labels from the adapter's getPageTitle, which reads mTitleList.
        tabCursor.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The position argument is the leftmost visible page, so case 2 runs only while
                // the third page sits at the left edge. This callback can fire many times during
                // one scroll, and each time both loads are called again.
                switch (position) {
                    case 0:
                        break;
                    case 2:
                        trainCourseTestFragment.loadData();
                        trainCourseTestFragment.getCourseWorkList();
                        break;
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem is
     * asked only the first time a position is shown.
     */
    public class StudyInfoAdapter extends FragmentPagerAdapter {

        public StudyInfoAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position ranges over 0 to getCount() minus one, which is 0 to 2 here.
            return fragmentList == null ? null : fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, so mTitleList must hold at least as many entries as
            // fragmentList.
            return mTitleList.get(position);
        }

    }

    /**
     * Set in onCreate only when the item's courseId is non-null. Otherwise it stays null.
     */
    private String courseId;
}
