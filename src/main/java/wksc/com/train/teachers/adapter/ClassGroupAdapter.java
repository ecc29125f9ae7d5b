/*
 * Lists class groups, one row each with the class name, a member count and a send-message icon.
 * getView reuses rows through the holder stored in the view tag and sets both click listeners
 * again on every call, so they act on the row's current position. Tapping the icon opens the group
 * chat through the IM kit held by CustomApplication, and tapping the count opens
 * GroupMenberActivity with the members. setRightShow turns on a right-pointing triangle beside the
 * count.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.GroupMenberActivity;
import wksc.com.train.teachers.modul.ClassGroupInfo;
import wksc.com.train.teachers.yunwang.YunWangInitHelper;

/**
 * 群组
 */
public class ClassGroupAdapter extends BaseListAdapter<ClassGroupInfo> {
    private ArrayList<ClassGroupInfo.Student> subList = new ArrayList<ClassGroupInfo.Student>();
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Set by setRightShow; nothing here clears it, so once true every row bound afterwards gets
     * the arrow.
     */
    Boolean showRightArrow = false;

    public ClassGroupAdapter(Activity context) {
        super(context);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_groups_group, null);
            groupHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        Drawable drawableExpanded= mContext.getResources().getDrawable(R.drawable.ic_triangle_down);
        drawableExpanded.setBounds(0, 0, drawableExpanded.getMinimumWidth(), drawableExpanded.getMinimumHeight());

        Drawable drawableUnExpanded= mContext.getResources().getDrawable(R.drawable.ic_triangle_right);
        drawableUnExpanded.setBounds(0, 0, drawableUnExpanded.getMinimumWidth(), drawableUnExpanded.getMinimumHeight());

        if(showRightArrow)
            groupHolder.tvNum.setCompoundDrawables(null, null, drawableUnExpanded, null);

        groupHolder.tvName.setText(mList.get(position).className);
        // The count is the member list size plus the 人 suffix; for example, 25 members show "25人".
        groupHolder.tvNum.setText(mList.get(position).list.size() + "人");

        groupHolder.sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupId holds the chat tribe id as numeric text. A blank id makes the tap do
                // nothing, and non-numeric text makes Long.valueOf throw NumberFormatException.
                if(!StringUtils.isBlank(mList.get(position).groupId)) {
                    long tribeId = Long.valueOf(mList.get(position).groupId);
                    // With no IM kit yet, the tap starts an IM login for the saved user instead,
                    // and this tap does not open the chat.
                    if (CustomApplication.getApplication().getYWIMKit() != null) {
                        Intent intent = CustomApplication.getApplication().getYWIMKit()
                                .getTribeChattingActivityIntent(tribeId);
                        mContext.startActivity(intent);
                    } else {
                        String userId = CustomApplication.getApplication().getPreferenceConfig()
                                .getString("userid", "");
                        YunWangInitHelper.getInstance().initIMLogin(userId, null);
                    }
                }
            }
        });

        groupHolder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupMenberActivity.class);
                intent.putExtra("name",mList.get(position).className);
                // The members go as a parcelable ArrayList under "list", with the class name under
                // "name".
                intent.putParcelableArrayListExtra("list", mList.get(position).list);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    
    @Override
    public boolean hasStableIds() {
        return true;
    }

    public void setRightShow() {
        showRightArrow = true;
    }

    static class GroupViewHolder {
        @Bind(R.id.tv_name)  TextView	tvName;
        @Bind(R.id.tv_num)   TextView	tvNum;
        @Bind(R.id.iv_send_msg)	ImageView sendMsg;
        public GroupViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
