/*
 * Sets a ListView's height to the sum of all its rows plus the dividers between them, so every row
 * shows without the list scrolling.
 */
package wksc.com.train.teachers.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 让嵌在 ScrollView 里的 ListView 按全部子项撑开高度
 */
public class MeasureListHight {

    public static void setHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is inflated fresh with a null convertView, so the cost grows with the item
            // count.
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) means UNSPECIFIED on both axes, so each row reports its natural
            // height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers. Example: 3 rows of 100 px with 2 px dividers give 304. An
        // empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
