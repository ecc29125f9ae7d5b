/*
 * Adds a fixed left gap, in pixels, before every item except adapter position 0, so that items
 * sitting side by side are spaced apart.
 */
package wksc.com.train.teachers.widget.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目之间留出间隔（像素）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // e.g. with space 20, item 0 gets no offset and items 1, 2 and onward each get 20px on
        // their left.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = space;
        }
    }
}
