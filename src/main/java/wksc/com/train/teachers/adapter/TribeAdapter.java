/*
 * Feeds a two-level expandable list of chat groups: each top-level TribeModel is a category, and
 * its getChild() list holds the groups shown as swipeable child rows. setList swaps in new data
 * and refreshes the list. Group rows show a name with a down or right triangle that follows their
 * expanded state, and child rows show a group name and image. Tapping a child row opens the
 * instant-messaging tribe chat for that group. The delete button, when the category allows it,
 * asks the server to delete the group, then posts a GroupUpdateEvent and removes the local tribe
 * conversation.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.GroupUpdateEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.TribeModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.SwipeDragLayout;
import wksc.com.train.teachers.yunwang.YunWangInitHelper;

public class TribeAdapter extends BaseExpandableListAdapter {

    /**
     * Categories to display. setList may replace this with any list, including null, and the count
     * and getter methods treat null as having no groups.
     */
    private List<TribeModel> mList = new ArrayList<TribeModel>();
    /**
     * Scratch reference that getChildView overwrites on every child row bind with the current
     * category's child list.
     */
    private ArrayList<TribeModel> subList=new ArrayList<>();
    private Activity mContext;


    private LayoutInflater inflater;
    /**
     * Read once in the constructor from preferences under the key userid, defaulting to an empty
     * string. It is sent with delete requests and used to restart the IM login.
     */
    private String userId;

    public TribeAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
    }

    /**
     * Keeps the caller's list by reference without copying it, then tells the attached list view
     * to rebuild its rows.
     */
    public void setList(List<TribeModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        /**有子项设置子项个数**/
        return mList != null ? (mList.get(groupPosition).getChild() != null ? mList.get(groupPosition).getChild().size() : 0) : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList == null ? null : mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList != null ? (mList.get(groupPosition).getChild() != null ? mList.get(groupPosition).getChild().get(childPosition) : null) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        // A row is inflated and given a new holder only when no recycled view is passed in. A
        // recycled row already carries its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_tribe_group, null);
            groupHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // Both triangles are loaded and sized to their minimum dimensions on every call, because
        // setCompoundDrawables draws a drawable only when its bounds are already set.
        final Drawable drawableExpanded = mContext.getResources().getDrawable(R.drawable.ic_triangle_down);
        drawableExpanded.setBounds(0, 0, drawableExpanded.getMinimumWidth(), drawableExpanded.getMinimumHeight());
        final Drawable drawableUnExpanded = mContext.getResources().getDrawable(R.drawable.ic_triangle_right);
        drawableUnExpanded.setBounds(0, 0, drawableUnExpanded.getMinimumWidth(), drawableUnExpanded.getMinimumHeight());
        if (isExpanded) {
            groupHolder.tvName.setCompoundDrawables(drawableExpanded, null, null, null);
        } else {
            groupHolder.tvName.setCompoundDrawables(drawableUnExpanded, null, null, null);
        }
        groupHolder.tvName.setText(mList.get(groupPosition).getGroupName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mail_parents_child, null);
            childHolder = new ChildViewHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // The cast needs getChild() to return an ArrayList at runtime. A null or empty list skips
        // all the filling below and returns the row as it is.
        subList= (ArrayList<TribeModel>) mList.get(groupPosition).getChild();
        if(subList!=null&&subList.size()>0){
            final TribeModel myGroupMember = subList.get(childPosition);
            childHolder.tvChildName.setText(myGroupMember.getGroupName());
            // Loads the group image centre-cropped, caching it on disk with DiskCacheStrategy.ALL.
            // It cross-fades in and shows the default tribe head if loading fails.
            Glide.with(mContext).load(myGroupMember.getGroupImage()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.aliwx_tribe_head_default).crossFade().into(childHolder.ivPhoto);
            // A final local that the anonymous listeners below can capture.
            final ChildViewHolder holder=childHolder;
            // Of the swipe callbacks, only onClick does any work. The open, close, update and
            // cancel events are ignored.
            holder.swipeDragLayout.addListener(new SwipeDragLayout.SwipeListener() {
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

                }

                @Override
                public void onClosed(SwipeDragLayout layout) {

                }

                @Override
                public void onCancel(SwipeDragLayout layout) {

                }

                @Override
                public void onClick(SwipeDragLayout layout) {
            /*点击跳转群聊天页面，传入退出和编辑权限*/
                    if (!StringUtils.isBlank(myGroupMember.getGroupId())) {
                        long tribeId = Long.valueOf(myGroupMember.getGroupId());
                        if (CustomApplication.getApplication().getYWIMKit() != null) {
                            Intent intent = CustomApplication.getApplication().getYWIMKit().getTribeChattingActivityIntent(tribeId);
                            // The member's quit and edit permission flags travel to the chat
                            // screen as the extras enableQuit and enableEdit.
                            intent.putExtra("enableQuit", myGroupMember.enableQuit);
                            intent.putExtra("enableEdit", myGroupMember.enableEdit);
                            mContext.startActivity(intent);
                        } else {
                            // When the IM kit is not available, the user gets a short toast and
                            // the IM login is started again with the stored userId.
                            ToastUtil.showShortMessage(mContext, "模块初始化失败,请稍后重试");
                            YunWangInitHelper.getInstance().initIMLogin(userId, null);
                        }

                    }
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs on every tap of delete, before the permission check.
                    holder.swipeDragLayout.smoothOpen(false);
                    // Permission comes from the parent category's enableDelete flag, not from the
                    // child group. Without it, only a toast is shown and no request is sent.
                    if(mList.get(groupPosition).enableDelete){
                        delGroups(userId,myGroupMember.getGroupId());

                    }else{
                        ToastUtil.showShortMessage(mContext,"你没有删除群的权限");
                    }

                }
            });



        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        //设置子项可选
        return true;
    }


    /**
     * Holder for a group row. ButterKnife fills tvName from the inflated row in the constructor.
     */
    static class GroupViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a child row. The constructor binds the photo, name, swipe container and delete
     * button from the inflated row.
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
     * Sends the delete request asynchronously through Retrofit with the user id and group id. The
     * outcome arrives in the ResponseCallBack overrides below.
     */
    private void delGroups(String userId,final String groupId) {

        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).delGroups(userId,groupId);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
               ToastUtil.showShortMessage(mContext,"删除群组成功");
                // Posts a GroupUpdateEvent on the default EventBus for subscribers. This adapter's
                // own list is left unchanged here.
                EventBus.getDefault().post(new GroupUpdateEvent());
                // If the IM kit is missing, getYMkit is called before the conversation service is
                // read from the application's kit.
                if (CustomApplication.getApplication().getYWIMKit() == null)
                    YunWangInitHelper.getInstance().getYMkit();
                IYWConversationService conversationService = CustomApplication.getApplication().getYWIMKit().getIMCore().getConversationService();
                // The group id is parsed again, here with Long.parseLong, to find the tribe
                // conversation. The conversation is deleted only if one is found.
                YWConversation conversation = conversationService.getTribeConversation(Long.parseLong(groupId));
                if (conversation != null){
                    conversationService.deleteConversation(conversation);
                }

            }

            // The failure override does nothing, so a failed delete leaves the list and the
            // conversations untouched.
            @Override
            public void onField() {

            }
        });

    }
}
