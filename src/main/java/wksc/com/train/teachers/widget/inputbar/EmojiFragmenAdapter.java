/*
 * Pages a fixed array of prebuilt GridViews in a ViewPager, one grid per page. Each page object is
 * the grid itself, so isViewFromObject is an identity check. destroyItem only detaches the grid,
 * which stays in the array and is reused when the page is instantiated again.
 */
package wksc.com.train.teachers.widget.inputbar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 表情面板的分页，每页一个 GridView
 */
public class EmojiFragmenAdapter extends PagerAdapter {
    private GridView[] views;

    public EmojiFragmenAdapter(GridView[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
