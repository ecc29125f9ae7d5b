/*
 * Serves a fixed array of fragments to a ViewPager, with the title at the same index for the tab
 * strip.
 */
package wksc.com.train.teachers.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 固定的几页，每页一个标题(给 TabLayout 显示)
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    public TitlePagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone; titles needs at least as many entries, or
        // getPageTitle throws ArrayIndexOutOfBoundsException for the later pages.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
