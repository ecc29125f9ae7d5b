/*
 * Holds the ordered list of menu items for one swipeable row; getMenuItems returns the live list,
 * not a copy.
 */
package wksc.com.train.teachers.widget.swipItemListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单
 */
public class SwipeMenu {
    private List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
