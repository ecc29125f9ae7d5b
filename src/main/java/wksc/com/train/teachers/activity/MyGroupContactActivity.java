/*
 * Shows one group member's name and avatar and lets the user call that member directly. initView
 * reads the member from the intent only when the "type" extra is "1" and keeps the phone number in
 * telNo. Tapping the phone icon places a call if CALL_PHONE is granted. If not, it shows a message
 * and asks for the permission with request code 1. onRequestPermissionsResult checks the
 * permission again and places the call if it is now granted. Both call paths close the activity
 * after starting the call.
 */
package wksc.com.train.teachers.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;

/**
 * 群组成员联系页面Activity
 */
@SuppressWarnings("ALL")
public class MyGroupContactActivity extends BaseActivity{

    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.iv_send_msg)
    ImageView ivSendMsg;
    private String id=null;
    /**
     * Set only from the member passed in the intent; while it is empty the phone icon does
     * nothing.
     */
    private String telNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window background transparent so the activity shows over the screen behind it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_group_contact);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Any type other than "1", or a null item, leaves the name and avatar unset and telNo
        // null.
        if(getIntent()!=null&&getIntent().getStringExtra("type").equals("1")){
            MyGroupMember item = (MyGroupMember) getIntent().getParcelableExtra("item");
            if(item!=null){
                telNo = item.tel;
                // If the load fails, the default avatar drawable is shown.
                Glide.with(me).load("").centerCrop().error(R.drawable.image_default_avatar).crossFade().into(ivPhoto);
                tvName.setText(item.fullName);
            }
        }
    }

    /**
     * Both icons are routed here, but only the phone icon has a case; a tap on the send-message
     * icon falls through the switch.
     */
    @OnClick({R.id.iv_phone, R.id.iv_send_msg})
    void click(View v){
        switch (v.getId()){
            case R.id.iv_phone:
                if(!StringUtils.isEmpty(telNo)) {//直接拨打电话，同时传递电话号码
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        showMessage("你已拒绝了此权限，请到设置界面开通权限");
                        // Request code 1 must match the case in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                1);
                    } else {
                        // ACTION_CALL places the call at once rather than opening the dialer,
                        // which is why CALL_PHONE is checked first.
                        Intent phoneIntent=new Intent("android.intent.action.CALL", Uri.parse("tel:"+telNo));
                        startActivity(phoneIntent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:		 //获取ACTION_CAll的权限 之后的代码
                // The permission is checked again rather than reading grantResults; if the user
                // refused, no call is made and the activity stays open.
                Intent phoneIntent=new Intent("android.intent.action.CALL", Uri.parse("tel:"+telNo));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(phoneIntent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
