/*
 * Fills a list of contact rows from the inherited item list, each showing a member's phone number
 * and relation. Rows are recycled through a view holder kept in the row's tag. Tapping the phone
 * icon checks the call permission and asks for it when missing. Otherwise it dials the number
 * directly and then closes the hosting activity.
 */
package wksc.com.train.teachers.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.LogUtil;
import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.MailMemberInfo;

public class ContactMemberAdapter extends BaseListAdapter<MailMemberInfo>{
    /**
     * Holds the number of the row tapped most recently; it is written on each phone tap and read
     * when building the call intent.
     */
    public String phoneNumber = "";
    public ContactMemberAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        final ViewHolder  holder;

        // A fresh row is inflated and its holder bound once. A recycled row reuses the holder in
        // its tag, so the texts and listeners below are reset on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final int mPosition = position;
        holder.tvPhoneNum.setText(mList.get(position).phone);
        holder.tvParent.setText(mList.get(position).relation);

        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read through the captured position at tap time, so it reflects the
                // list contents then. An empty number makes the tap do nothing.
                phoneNumber = mList.get(mPosition).phone;
                if(!StringUtils.isEmpty(phoneNumber)){
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    {
                        // The rationale check only adds a toast and a log line. The permission
                        // request with request code 1 is made either way, and its result goes to
                        // the activity's permission callback.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                                Manifest.permission.CALL_PHONE))
                        {
                            Toast.makeText(mContext, "请先开通权限",
                                    Toast.LENGTH_SHORT).show();
                            LogUtil.info("请先开通权限");
                        }
                        ActivityCompat
                                .requestPermissions(
                                        mContext,
                                        new String[] { Manifest.permission.CALL_PHONE },
                                        1);
                    }
                    else
                    {
                        // With the permission granted, ACTION_CALL places the call without a
                        // dialer confirmation, and the activity is finished right after.
                        Intent phoneIntent = new Intent("android.intent.action.CALL",
                                Uri.parse("tel:" + phoneNumber));
                        mContext.startActivity(phoneIntent);
                        mContext.finish();
                    }
                }
            }
        });
        holder.ivSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_phone_num)
        TextView tvPhoneNum;  //电话号码
        @Bind(R.id.tv_parent)
        TextView tvParent;  //家长
        @Bind(R.id.iv_phone)
        ImageView ivPhone;  //号码
        @Bind(R.id.iv_send_msg)
        ImageView ivSendMsg;  //发信息

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
