/*
 * Turns a list of maps into emoji cells for a GridView, reading the drawable id from the imageId
 * key and the emoji text from the describe key.
 */
package wksc.com.train.teachers.widget.inputbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 表情面板一页的表情格子；item 的 tag 为表情文字，itemId 为表情图片资源
 */
public class MEmojiAdapter extends BaseAdapter {
    private Context context;
    private List<HashMap<String, Object>> list;

    public MEmojiAdapter(Context context, List<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The imageId value must be an Integer. The drawable id doubles as the item id, so click
        // handlers can read it back through getItemId.
        return (Integer) list.get(position).get("imageId");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as ImageViews, so only new cells get the 32dp height and the
        // scale type. The image and the tag are reset on every call.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        iv.setImageResource((int) getItemId(position));
        iv.setTag(list.get(position).get("describe"));
        return iv;
    }
}
