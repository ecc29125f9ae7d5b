/*
 * Expandable list adapter for picking parents to add to a group. Each group is one class, with its
 * className and an arrow that reflects the expanded state. Each child is a member showing avatar,
 * full name and parent name, plus either a member badge or a checkbox. setList replaces the data
 * and setIsTransfer switches to a mode that hides the add checkbox. Group and child views are
 * recycled through convertView tags holding ButterKnife-bound holders.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClassGroupMemberInfo;
import wksc.com.train.teachers.modul.UserListParentInfo;

public class AddMbParentAdapter extends BaseExpandableListAdapter {
  /**
   * Starts empty, but setList can replace it with null, which the count and getter methods guard
   * against.
   */
  public List<UserListParentInfo> mList = new ArrayList<>();
  /**
   * When true the rows are for choosing a new group owner, so the per-member add checkbox is
   * hidden.
   */
  public boolean isTransfer = false;
  private LayoutInflater inflater;
  private Activity mContext;

  public AddMbParentAdapter(Activity context) {
    mContext = context;
    inflater = LayoutInflater.from(context);
  }

  public void setIsTransfer(boolean isTransfer) {
    this.isTransfer = isTransfer;
  }

  public void setList(List<UserListParentInfo> list) {
    mList = list;
    notifyDataSetChanged();
  }

  @Override public int getGroupCount() {
    return mList != null ? mList.size() : 0;
  }

  @Override public int getChildrenCount(int groupPosition) {
    // Returns zero when the list or the group's elements list is null, so a class with no members
    // expands to nothing.
    return mList != null ? (mList.get(groupPosition).elements != null ? mList.get(groupPosition).elements.size() : 0) : 0;
  }

  @Override public Object getGroup(int groupPosition) {
    return mList == null ? null : mList.get(groupPosition);
  }

  @Override public Object getChild(int groupPosition, int childPosition) {
    return mList != null ? (mList.get(groupPosition).elements != null ? mList.get(groupPosition).elements.get(childPosition) : null) : null;
  }

  /**
   * Ids are simply positions, so group 2 has id 2 and child 3 of any group has id 3.
   */
  @Override public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override public boolean hasStableIds() {
    return true;
  }

  @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    GroupViewHolder groupHolder;
    // Only a fresh row is inflated and bound. A recycled row reuses the holder stored in its tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_mail_parents_group, null);
      groupHolder = new GroupViewHolder(convertView);
      convertView.setTag(groupHolder);
    } else {
      groupHolder = (GroupViewHolder) convertView.getTag();
    }

    // Down arrow while expanded, side arrow while collapsed.
    if (isExpanded) {  //ture is Expaned or false is not isExpaned
      groupHolder.ivArrow.setImageResource(R.drawable.ic_more_down);
    } else {
      groupHolder.ivArrow.setImageResource(R.drawable.ic_more);
    }

    // The count view of the shared group layout is always hidden in this list.
    groupHolder.tvNum.setVisibility(View.GONE);
    groupHolder.tvName.setText(mList.get(groupPosition).className);
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    ChildViewHolder childHolder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_add_mb_parent_child, null);
      childHolder = new ChildViewHolder(convertView);
      convertView.setTag(childHolder);
    } else {
      childHolder = (ChildViewHolder) convertView.getTag();
    }
    // If the group's elements are null or empty, the row is returned with whatever content it was
    // inflated or last bound with.
    ArrayList<ClassGroupMemberInfo> subList = mList.get(groupPosition).elements;
    if (subList != null && subList.size() > 0) {
      final ClassGroupMemberInfo item = subList.get(childPosition);
      childHolder.name.setText(item.fullName);
      String avatar = item.avatar;
      Glide.with(mContext).load(avatar).centerCrop()
          .error(R.drawable.image_default_avatar)
          .crossFade().into(childHolder.ivPhoto);
      // The relationship line is a fixed label followed by the parent's full name.
      childHolder.relationship.setText("家长:" + item.parentsFullName);
      // Only cbAddMember is hidden here; cbMember keeps the visibility from its last bind.
      if (isTransfer) {   //若果是转让群主<只有一个选择的checkbox。>
        childHolder.cbAddMember.setVisibility(View.GONE);
      } else {
        // Existing members show the badge instead of the checkbox, so they cannot be selected
        // again.
        if (item.ishasMember) {
          childHolder.cbMember.setVisibility(View.VISIBLE);
          childHolder.cbAddMember.setVisibility(View.GONE);
        } else {
          childHolder.cbMember.setVisibility(View.GONE);
          childHolder.cbAddMember.setVisibility(View.VISIBLE);
        }
        // The checked state is reset from item.isSelect on every bind, because a recycled checkbox
        // would otherwise carry another member's state.
        if (item.isSelect) {
          childHolder.cbAddMember.setChecked(true);
        } else {
          childHolder.cbAddMember.setChecked(false);
        }
      }
    }
    return convertView;
  }

  /**
   * Children must be selectable for child click events to reach the list's listener.
   */
  @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  static class ChildViewHolder {
    @Bind(R.id.mb_parent) View mbParent;
    @Bind(R.id.cb_member) CircleImageView cbMember;
    @Bind(R.id.cb_add_member) CheckBox cbAddMember;
    @Bind(R.id.iv_photo) ImageView ivPhoto;
    @Bind(R.id.name) TextView name;
    @Bind(R.id.relationship) TextView relationship;

    ChildViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  static class GroupViewHolder {
    @Bind(R.id.tv_name) TextView tvName;
    @Bind(R.id.tv_num) TextView tvNum;
    @Bind(R.id.iv_arrow) ImageView ivArrow;

    public GroupViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
