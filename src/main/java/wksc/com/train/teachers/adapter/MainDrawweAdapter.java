/*
 * Shows FunctionsInfo items as colored icon tiles with labels, plus a delete badge in an edit
 * mode. It builds on FooterAdapter: it supplies the content holder, a single content type and the
 * binding, and turns the footer off. setCanDelete switches the mode. On rebind, an item whose
 * isCanDelete is set shows the badge. Tapping the badge reports the row's current layout position
 * to the listener set through SetOnDeleteListener, which can then call removeData.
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

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.FunctionsInfo;
import wksc.com.train.teachers.utils.DensityUtil;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class MainDrawweAdapter extends  FooterAdapter<FunctionsInfo> {


    private Context mContext;
    /**
     * Read only while binding and the setter sends no notification, so visible rows change only
     * once they are rebound, for example after notifyDataSetChanged.
     */
    private boolean canDelte = false;
    private DeleteItemListener deleteItemListener;

    public void setCanDelete(boolean canDelte) {
        this.canDelte = canDelte;
    }

    public MainDrawweAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        return new NormalHolder(view);
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same view type, so all rows share one kind of holder.
        return 0;
    }

    @Override
    public void onBindContentItemView(final RecyclerView.ViewHolder holder, final int position) {
        // The item's color string must be parseable by Color.parseColor.
        int color = Color.parseColor(mList.get(position).color);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(DensityUtil.dip2px(mContext, 15f)); // 在纯色下有效.值为控件高度一半时，形成圆形。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ((NormalHolder) holder).img.setBackground(gd); // API16以上用此方法
        }
        ((NormalHolder) holder).img.setImageResource(mList.get(position).img);
        ((NormalHolder) holder).text.setText(mList.get(position).name);
        // In delete mode, non-deletable items hide the badge with GONE. Outside delete mode it is
        // INVISIBLE, which keeps its space so the tile layout does not shift.
        if (canDelte) {
            if (mList.get(position).isCanDelete) {
                ((NormalHolder) holder).ivDelete.setVisibility(View.VISIBLE);
            } else {
                ((NormalHolder) holder).ivDelete.setVisibility(View.GONE);
            }
            ((NormalHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's layout position is read at click time instead of the captured
                    // position. After earlier rows are removed without a rebind, the click still
                    // reports the row's current place.
                    deleteItemListener.deleteItemListener(holder.getLayoutPosition());
                }
            });

        } else {
            ((NormalHolder) holder).ivDelete.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public boolean useFooter() {
        // Returns false so this adapter asks the base class for no footer.
        return false;
    }

    public void removeData(int position) {

        // Removes the item from the backing list and reports just that removal, so later rows move
        // up in place. The position must lie within mList, or remove throws
        // IndexOutOfBoundsException.
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public interface DeleteItemListener {
        public void deleteItemListener(int position);
    }

    public void SetOnDeleteListener(DeleteItemListener deleteListener) {
        deleteItemListener = deleteListener;
    }

    static class NormalHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
