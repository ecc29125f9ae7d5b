/*
 * Lists graded students in a RecyclerView; each row shows an icon for the hook level, and at most
 * one name is highlighted. Selection is kept both in each model's select flag and in
 * currentPosition. A tap on a name or a call to select sets the new flag, clears the flag at
 * currentPosition and redraws every row, but only a tap reports the position to the listener.
 * Until setList is called the list is null and the adapter reports no rows.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.CorrectStudentModel;

public class CorrectStudentAdapter extends RecyclerView.Adapter {
  /**
   * -1 means no row selected. setCurrentPosition changes only this index and leaves the models'
   * select flags as they are.
   */
  private int currentPosition = -1;
  private List<CorrectStudentModel> mList;
  private LayoutInflater inflater;
  private Context mContext;
  private OnItemSelectListener itemSelectListener;

  public int getCurrentPosition() {
    return currentPosition;
  }

  public void setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
  }

  public CorrectStudentAdapter.OnItemSelectListener getItemSelectListener() {
    return itemSelectListener;
  }

  public void setItemSelectListener(CorrectStudentAdapter.OnItemSelectListener itemSelectListener) {
    this.itemSelectListener = itemSelectListener;
  }

  public CorrectStudentAdapter(Context context) {
    this.mContext = context;
    inflater = LayoutInflater.from(context);
  }

  public void setList(ArrayList<CorrectStudentModel> list) {
    this.mList = list;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without a parent, so the root layout parameters of the row layout are not applied.
    View view = inflater.inflate(R.layout.item_correct_student, null);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    final MyViewHolder holder = (MyViewHolder) viewHolder;
    CorrectStudentModel item = mList.get(position);
    holder.name.setText(mList.get(position).getUserName());
    // "0" shows the wrong icon, "1" the half icon, and any other value the correct icon;
    // getHookLevel must not return null.
    if (item.getHookLevel().equals("0")) {
      holder.status.setImageResource(R.drawable.user_wrong);
    } else if (item.getHookLevel().equals("1")) {
      holder.status.setImageResource(R.drawable.user_half);
    } else {
      holder.status.setImageResource(R.drawable.user_yes);
    }
    // Rows are recycled, so both styles are set explicitly on every bind.
    if (item.select) {
      selectItem(holder);
    } else {
      unSelectItem(holder);
    }
    holder.name.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the name that is already selected does nothing. For example, with row 1
        // selected, tapping row 3 clears row 1's flag, sets currentPosition to 3 and redraws.
        if (!item.select) {
          item.select = true;
          if (currentPosition != -1) {
            mList.get(currentPosition).select = false;
          }
          currentPosition = position;
          notifyDataSetChanged();
          // No null check: a listener must be set before any name is tapped.
          itemSelectListener.onItemSelect(position);
        }
      }
    });
  }

  /**
   * Same selection steps as a tap, but the listener is not called.
   */
  public void select(int position) {
    CorrectStudentModel item = mList.get(position);
    if (!item.select) {
      item.select = true;
      if (currentPosition != -1) {
        mList.get(currentPosition).select = false;
      }
      currentPosition = position;
      notifyDataSetChanged();
    }
  }

  static class MyViewHolder  extends RecyclerView.ViewHolder {
    @Bind(R.id.status)
    ImageView status;
    @Bind(R.id.name)
    TextView name;

    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Green fill with white text marks the selected name; unSelectItem restores the outlined look.
   */
  private void selectItem(MyViewHolder holder) {
    Drawable drawable = mContext.getResources().getDrawable(R.drawable.green_solid);
    holder.name.setBackground(drawable);
    holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
  }

  private void unSelectItem(MyViewHolder holder) {
    Drawable drawable = mContext.getResources().getDrawable(R.drawable.white_solid_green_shape);
    holder.name.setBackground(drawable);
    holder.name.setTextColor(mContext.getResources().getColor(R.color.statusbar_bg));
  }

  @Override
  public int getItemCount() {
    return mList == null ? 0 : mList.size();
  }

  /**
   * Receives the adapter position of a row whose name was just tapped.
   */
  public interface OnItemSelectListener {
    void onItemSelect(int pos);
  }

}
