/*
 * Callback that fills a given SwipeMenu with its items.
 */
package wksc.com.train.teachers.widget.swipItemListView;

/**
 * 滑动菜单项创建维护
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
