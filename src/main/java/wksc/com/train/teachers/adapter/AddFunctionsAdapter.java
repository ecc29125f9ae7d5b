/*
 * Grid or list adapter for selectable functions, built on FooterAdapter with the footer turned
 * off. Each row gets a rounded background tinted with the item's color string, the item's icon and
 * name, and a checked or add icon depending on whether the function is already added.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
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

public class AddFunctionsAdapter extends FooterAdapter<FunctionsInfo> {
  private Context mContext;

  public AddFunctionsAdapter(Context context) {
    super(context);
    mContext = context;
  }

  /**
   * No footer row, so every position maps to a content item.
   */
  @Override public boolean useFooter() {
    return false;
  }

  @Override public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent,
      int viewType) {
    View view = inflater.inflate(R.layout.item_add_functions, parent, false);
    return new NormalHolder(view);
  }

  @Override public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
    String c = mList.get(position).color;
    // Color.parseColor accepts forms such as "#FF8800" and throws IllegalArgumentException for an
    // unrecognised string, so each item's color must be valid.
    int color = Color.parseColor(c);
    GradientDrawable gd = new GradientDrawable();
    gd.setColor(color);
    // A 15 dp corner radius converted to pixels, so corners look the same across screen densities.
    gd.setCornerRadius(DensityUtil.dip2px(mContext, 15));
    // View.setBackground exists only from API 16, so older devices show the icon without the
    // colored rounded background.
    if (Build.VERSION.SDK_INT >= 16){
      ((NormalHolder) holder).img.setBackground(gd);
    }
    ((NormalHolder) holder).img.setImageResource(mList.get(position).img);
    ImageView ivAdd = ((NormalHolder) holder).ivAdd;

    ((NormalHolder) holder).tvTitle.setText(mList.get(position).name);
    // The isAdded flag decides between the checked icon and the add icon.
    if (mList.get(position).isAdded) {
      ivAdd.setImageResource(R.drawable.ic_checked);
    } else {
      ivAdd.setImageResource(R.drawable.ic_add);
    }
  }

  /**
   * Single content view type for every row.
   */
  @Override public int getContentItemType(int position) {
    return 0;
  }

  static class NormalHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.img) ImageView img;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_describle) TextView tvDescrible;
    @Bind(R.id.iv_add) ImageView ivAdd;

    public NormalHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
