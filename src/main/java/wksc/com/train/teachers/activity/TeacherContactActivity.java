/*
 * Shows one group member's contact card from a parcelable passed in the launching intent, and lets
 * the user phone the member, open a chat with them, or move them to another group. initView copies
 * the member's phone number and group type into fields, and the click handler reads those fields,
 * so the card must be filled before any button can act on them. A phone tap without the call
 * permission requests it with code 1, and onRequestPermissionsResult places the call once that
 * request returns with the permission held. Every action that leaves this screen also finishes the
 * activity.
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
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;
import wksc.com.train.teachers.yunwang.YunWangInitHelper;

public class TeacherContactActivity extends BaseActivity {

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
    @Bind(R.id.tv_transfer)
    TextView tvTransfer;
    MyGroupMember myGroupMember;
    /**
     * Set only from the passed member in initView; it stays null when no member arrives, and the
     * phone branch then treats it as having no number.
     */
    private String telNo;
    private String id = null;
    /**
     * Also taken from the member; the value "1" blocks the transfer action.
     */
    private String groupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_teacher_contact);
        // Binding must come after setContentView so the annotated views already exist when
        // initView fills them.
        ButterKnife.bind(this);
        initView();

    }


    private void initView() {
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            myGroupMember = bd.getParcelable("item");
            if (myGroupMember != null) {
                // Loads the avatar center-cropped into the round image view and falls back to the
                // default avatar drawable if loading fails.
                Glide.with(me)
                        .load(myGroupMember.avatar)
                        .centerCrop()
                        .error(R.drawable.image_default_avatar)
                        .crossFade().into(ivPhoto);
                tvName.setText(myGroupMember.fullName);
                tvPhoneNum.setText(myGroupMember.tel);
                telNo = myGroupMember.tel;
                groupType = myGroupMember.groupType;


            }
        }


    }

    @OnClick({R.id.iv_phone, R.id.iv_send_msg, R.id.tv_transfer})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // An empty or missing number skips the permission check entirely and shows a
                // notice instead.
                if (!StringUtils.isEmpty(telNo)) {
                    int permissionCheck = ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.CALL_PHONE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        showMessage("你已拒绝了此权限，请到设置界面开通权限");
                        // Request code 1 must match the case handled in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {

                        // With the permission held, this opens the dialer prefilled with the
                        // number in a new task and then closes the card.
                        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + telNo));
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phoneIntent);
                        finish();
                    }
                } else {
                    showMessage("对方未设置电话号码");
                }
                break;
            case R.id.iv_send_msg:
                // The chat target is the member's yhid.
                String target = myGroupMember.yhid;
                if (CustomApplication.getApplication()
                        .getYWIMKit() != null) {
                    Intent intent = CustomApplication.getApplication()
                            .getYWIMKit().getChattingActivityIntent(target, "YOUR_APP_KEY");
                    startActivity(intent);
                } else {
                    // When the IM kit is absent, this starts an IM login for the saved user id
                    // instead, using an empty string if none is stored. The card closes in both
                    // cases.
                    String userId = CustomApplication.getApplication()
                            .getPreferenceConfig().getString("userid", "");
                    YunWangInitHelper.getInstance().initIMLogin(userId, null);
                }
                finish();
                break;
            case R.id.tv_transfer:
                if (groupType.equals("1")) {
                    ToastUtil.showShortMessage(me, "不能移动师徒组成员");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", ManageMyGroupActivity.TRANSFER);
                    bundle.putParcelable("item", myGroupMember);
                    // Forwards the groupId extra from this activity's own intent, along with the
                    // member and the transfer mode.
                    bundle.putString("groupId", getIntent().getExtras().getString("groupId"));
                    startActivity(ManageMyGroupActivity.class, bundle);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Unlike the tap path, this builds a CALL intent, which places the call directly
                // rather than opening the dialer.
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + telNo));

                // Re-reads the permission rather than using grantResults. If it is still denied,
                // nothing happens and the card stays open.
                int permissionCheck = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE);


                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    //"已授权"
                    startActivity(phoneIntent);
                    finish();
                }
            }
            break;
        }
    }
}
