/*
 * RecyclerView adapter that shows one circular avatar per class group member. setList swaps in a
 * member list and rebinds every row, onCreateViewHolder inflates item_a_child into a holder that
 * caches the image view, and onBindViewHolder loads the member's avatar URL through Glide, with a
 * default avatar on error. Until setList is called the list is null and the row count is zero.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClassGroupMemberInfo;

public class AChildAdapter extends RecyclerView.Adapter {
  private LayoutInflater inflater;
  private Context mContext;
  private List<ClassGroupMemberInfo> mList;

  public AChildAdapter(Context context) {
    mContext = context;
    inflater = LayoutInflater.from(context);
  }

  /**
   * Keeps the caller's list reference and redraws every row, so later changes to that list show up
   * only after another notify call.
   */
  public void setList(ArrayList<ClassGroupMemberInfo> list) {
    mList = list;
    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with a null root means the row root's layout_ attributes are not applied against
    // the RecyclerView.
    View view = inflater.inflate(R.layout.item_a_child, null);

    AChildViewHolder holder = new AChildViewHolder(view);
    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    AChildViewHolder holder = (AChildViewHolder) viewHolder;
    ClassGroupMemberInfo item = mList.get(position);
    Glide.with(mContext)
        .load(item.avatar)
        .error(R.drawable.image_default_avatar)
        .centerCrop()
        .into(holder.ivPhoto);
  }

  @Override public int getItemCount() {
    // Guards the null list so the view can be attached before data arrives.
    return mList == null ? 0 : mList.size();
  }

  static class AChildViewHolder extends RecyclerView.ViewHolder {
    CircleImageView ivPhoto;

    public AChildViewHolder(View itemView) {
      super(itemView);
      ivPhoto = (CircleImageView) itemView.findViewById(R.id.iv_photo);
    }
  }
}
