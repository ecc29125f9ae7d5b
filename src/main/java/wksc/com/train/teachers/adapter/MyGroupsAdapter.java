/*
 * Feeds an expandable list in which each group row is a MyGroup and each child row is one of its
 * MyGroupMember entries, shown with a name, an avatar and a swipe-to-reveal delete button. setList
 * replaces the backing list and refreshes; the count and lookup methods read that list, and
 * getGroupView and getChildView bind rows through view holders kept in each row's tag. Tapping a
 * child opens TeacherContactActivity with that member and its group id. Tapping delete removes
 * either a mentor relation (member groupType "1") or a friend: first a server call, then removal
 * from the messaging contact service, and after both succeed the contacts are reloaded and an
 * UpdateMailFragment event is posted.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.TeacherContactActivity;
import wksc.com.train.teachers.event.UpdateMailFragment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.SwipeDragLayout;
import wksc.com.train.teachers.yunwang.YunWangInitHelper;

public class MyGroupsAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Activity mContext;
    /**
     * Groups currently shown; setList may make this null, and the count and lookup methods then
     * treat the adapter as empty.
     */
    private List<MyGroup> mList = new ArrayList<>();
    /**
     * Overwritten with the member list of whichever group getChildView bound last, so it only
     * reflects the most recent child row.
     */
    private ArrayList<MyGroupMember> subList = new ArrayList<>();

    public MyGroupsAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself, so later edits to it appear after the next refresh;
     * notifyDataSetChanged makes the list re-query counts and rebind visible rows.
     */
    public void setList(List<MyGroup> list)
    {
        mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group list or a group with a null member list both give zero children, so such a
        // group shows no child rows.
        return mList == null ? 0 : (mList.get(groupPosition).list == null ? 0 : mList.get(groupPosition).list.size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList == null ? null : mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null in the same missing-list cases that getChildrenCount counts as zero.
        return mList == null ? null : (mList.get(groupPosition).list == null ? null : mList.get
                (groupPosition).list.get(childPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply positions: group 2 has id 2 whatever it holds, and getChildId likewise
        // returns the child's index within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_groups_group, null);
            groupHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupHolder);

        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        // Both arrow drawables are loaded on every bind, and the expanded flag picks which one is
        // placed to the left of the group name.
        Drawable drawableExpanded = mContext.getResources().getDrawable(R.drawable
                .ic_triangle_down);
        // 这一步必须要做,否则不会显示.
        drawableExpanded.setBounds(0, 0, drawableExpanded.getMinimumWidth(),
                drawableExpanded.getMinimumHeight());

        Drawable drawableUnExpanded = mContext.getResources().getDrawable(R.drawable
                .ic_triangle_right);
        drawableUnExpanded.setBounds(0, 0, drawableUnExpanded.getMinimumWidth(),
                drawableUnExpanded.getMinimumHeight());

        if (isExpanded) {
            groupHolder.tvName.setCompoundDrawables(drawableExpanded, null, null, null);
        } else {
            groupHolder.tvName.setCompoundDrawables(drawableUnExpanded, null, null, null);
        }

        groupHolder.tvName.setText(mList.get(groupPosition).groupName);
        // Shows the member count followed by a suffix character, e.g. a group of 3 members shows
        // "3" with that suffix.
        groupHolder.tvNum.setText(mList.get(groupPosition).list.size() + "人");
        // The send-message icon is hidden on every group row.
        groupHolder.sendMsg.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mail_parents_child, null);
            childHolder = new ChildViewHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // The cast requires the group's member list to be an ArrayList.
        subList = (ArrayList<MyGroupMember>) mList.get(groupPosition).list;
        final ChildViewHolder childTempHolder = childHolder;
        // When the group's list is null or empty, nothing below runs and the row is returned as it
        // was inflated or recycled.
        if (subList != null && subList.size() > 0) {
            final MyGroupMember myGroupMember = subList.get(childPosition);
            childTempHolder.tvChildName.setText(myGroupMember.fullName);
            // Loads the avatar center-cropped with full disk caching, falling back to the default
            // avatar drawable if loading fails.
            Glide.with(mContext).load(myGroupMember.avatar).centerCrop().diskCacheStrategy
                    (DiskCacheStrategy.ALL).error(R.drawable.image_default_avatar).crossFade().into
                    (childTempHolder.ivPhoto);

            // isOpen is a nullable Boolean stored on the member, so a row swiped open is drawn
            // open again after it is recycled and rebound; null counts as closed.
            if (myGroupMember.isOpen != null && myGroupMember.isOpen) {
                childTempHolder.swipeDragLayout.smoothOpen(false);
            } else {
                childTempHolder.swipeDragLayout.smoothClose(false);
            }

            // The listener writes the swipe state back into the member captured for this bind,
            // which the isOpen check above reads on the next bind.
            childTempHolder.swipeDragLayout.addListener(new SwipeDragLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeDragLayout layout) {

                }

                @Override
                public void onStartClose(SwipeDragLayout layout) {

                }

                @Override
                public void onUpdate(SwipeDragLayout layout, float offset) {

                }

                @Override
                public void onOpened(SwipeDragLayout layout) {
                    myGroupMember.isOpen = true;
                }

                @Override
                public void onClosed(SwipeDragLayout layout) {
                    myGroupMember.isOpen = false;
                }

                @Override
                public void onCancel(SwipeDragLayout layout) {

                }

                // A tap on the swipe layout opens the contact screen, passing the member as a
                // Parcelable under "item" and the id of the group at this position under
                // "groupId".
                @Override
                public void onClick(SwipeDragLayout layout) {

                    Intent intent = new Intent(mContext,
                            TeacherContactActivity.class);
                    Bundle bd = new Bundle();
                    bd.putParcelable("item", myGroupMember);
                    bd.putString("groupId",mList.get(groupPosition).id);
                    intent.putExtras(bd);
                    mContext.startActivity(intent);
                }
            });

            childTempHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The swipe layout is kept open while the delete request runs.
                    childTempHolder.swipeDragLayout.smoothOpen(false);

                    // groupType "1" removes the mentor relation; any other value is handled as
                    // removing a friend.
                    if (myGroupMember.groupType.equals("1")) {
                        //删除师徒关系
                        delAcceptApprs(myGroupMember.id,myGroupMember.yhid);
                    } else {
                        //删除好友
                        for(MyGroup g:mList){
                            // Only groups of type "1" are searched. If the same yhid appears in
                            // one of them, a toast asks the user to end the mentor relation first,
                            // and the friend is not removed.
                            if(g.type.equals("1")){
                                List<MyGroupMember> m=g.list;
                                for(int i=0;i<m.size();i++){
                                    MyGroupMember member=m.get(i);
                                    if(member.yhid.equals(myGroupMember.yhid)){
                                        ToastUtil.showShortMessage(mContext,"该好友与你为师徒关系\n请先解除师徒关系");
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached only when no type-"1" group contains this yhid.
                        delete(myGroupMember.id,myGroupMember.yhid);
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row's name, count and send-message views, bound by id when the holder is
     * constructed.
     */
    static class GroupViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.iv_send_msg)
        ImageView sendMsg;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the child row's avatar, name, swipe container and the delete button that the swipe
     * reveals.
     */
    static class ChildViewHolder {
        @Bind(R.id.iv_photo)
        CircleImageView ivPhoto;
        @Bind(R.id.tv_childName)
        TextView tvChildName;
        @Bind(R.id.swipe_container)
        SwipeDragLayout swipeDragLayout;
        @Bind(R.id.delete)
        ImageView delete;


        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends deleteFriend with the current user id from preferences (an empty string if none is
     * saved) and the friend's yhid. The contact is removed from the messaging service only after
     * the server replies with code "0".
     */
    private void delete(String id, final String yhid) {
        String userId = CustomApplication.getApplication().getPreferenceConfig().getString
                ("userid", "");

        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).deleteFriend(userId, yhid);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {

                // A null response or any code other than "0" ends the flow here without a message
                // from this method.
                if (response == null || !response.body().code.equals("0")) {
                    return;
                }

                IWxCallback callback = new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        // Once the messaging contact is gone, the contacts are reloaded, an
                        // UpdateMailFragment(true) event is posted for listeners to refresh, and a
                        // success toast is shown.
                        YunWangInitHelper.getInstance().initContact();

                        EventBus.getDefault().post(new UpdateMailFragment(true));
                        ToastUtil.showShortMessage(mContext, "删除好友成功");
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int code, String info) {
                        // Shows the messaging service's error text; by this point the server side
                        // has already deleted the friend.
                        ToastUtil.showShortMessage(mContext, info);
                    }
                };
                CustomApplication.getApplication().getYWIMKit().getContactService()
                        .delContact(yhid, "YOUR_APP_KEY", callback);
            }
            @Override
            public void onField() {

            }
        });
    }


    /**
     * Follows the same server-then-messaging sequence as delete, but calls delAcceptApprs on the
     * server and also clears the "shitu" preferences on success.
     */
    private void delAcceptApprs(String id, final String yhid) {
        String userId = CustomApplication.getApplication().getPreferenceConfig().getString
                ("userid", "");

        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).delAcceptApprs(userId, yhid);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {

                if (response == null || !response.body().code.equals("0")) {
                    return;
                }

                IWxCallback callback = new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        YunWangInitHelper.getInstance().initContact();

                        EventBus.getDefault().post(new UpdateMailFragment(true));
                        ToastUtil.showShortMessage(mContext, "解除师徒关系成功");
                        // Every entry in the "shitu" preferences file, opened with mode 0
                        // (private), is removed, and commit writes the change synchronously.
                        SharedPreferences sp = mContext.getSharedPreferences("shitu", 0);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();
                        editor.commit();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int code, String info) {
                        ToastUtil.showShortMessage(mContext, info);
                    }
                };
                CustomApplication.getApplication().getYWIMKit().getContactService()
                        .delContact(yhid, "YOUR_APP_KEY", callback);
            }
            @Override
            public void onField() {

            }
        });
    }
}
