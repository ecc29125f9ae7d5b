/*
 * Shows a grid of icon-and-label cells in a RecyclerView, built from a list of maps. Each icon
 * gets a filled oval background whose color cycles through the colors string-array resource, which
 * the constructor loads once. onCreateViewHolder inflates item_grid and lets the holder bind its
 * views through ButterKnife. onBindViewHolder then reads each row's "img" and "name" entries by
 * position.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.utils.DensityUtil;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainRecycleHolder> {

    /**
     * The empty list is replaced in the constructor by the caller's list, which is kept by
     * reference. Later changes to that list show up only after the adapter is notified.
     */
    private List<HashMap<String, Object>> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Each entry must be a string Color.parseColor accepts, such as "#RRGGBB". The array must be
     * non-empty, because binding takes a position modulo its length.
     */
    private String[] colors;

    public MainAdapter(Context context, List<HashMap<String, Object>> mList) {
        this.mList = mList;
        this.mContext = context;
        colors = context.getResources().getStringArray(R.array.colors);
    }


    @Override
    public MainRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        MainRecycleHolder holder = new MainRecycleHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MainRecycleHolder holder, int position) {
        // The color repeats by position. With 4 colors, position 5 uses colors[5 % 4] = colors[1].
        int color = Color.parseColor(colors[position % colors.length]);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setShape(GradientDrawable.OVAL);
        // GradientDrawable applies a corner radius only to rectangle shapes, so with OVAL the
        // shape comes from the view's bounds.
        gd.setCornerRadius(DensityUtil.dip2px(mContext, 15f));
        // setBackground only exists from API 16, so on older devices the icon is drawn without the
        // colored oval.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.img.setBackground(gd); // API16以上用此方法
        }
        // Each map must hold an Integer drawable id under "img" and a String under "name". Other
        // types throw ClassCastException, and a missing "img" fails on unboxing null.
        holder.img.setImageResource((Integer) mList.get(position).get("img"));
        holder.text.setText((String) mList.get(position).get("name"));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero items rather than failing.
        return mList == null ? 0 : mList.size();
    }

    static class MainRecycleHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.text)
        TextView text;

        public MainRecycleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
