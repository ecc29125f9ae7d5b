/*
 * Shows a contact's profile card from a parcelable passed in the intent extras and offers chat,
 * phone call, friend request and apprentice request actions. onCreate inflates the layout, binds
 * the views and hands off to initView. initView picks the teacher or student model by the "type"
 * extra, fills the views and records contactId; click and the apprentice listener later use
 * contactId, the stored item and the extras. For a teacher who is not the current user, queryUser
 * refreshes the school name and the friend buttons from the server. Calling goes through a
 * CALL_PHONE permission request, and its result callback dials the number shown in phone.
 */
package wksc.com.train.teachers.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.LogUtil;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.interfaces.ApiInterface;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.ClassGroupInfo;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.modul.QueryUser;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.yunwang.YunWangInitHelper;

public class ContactInfoActivity extends BaseActivity {
    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_job)
    TextView tvjob;
    @Bind(R.id.tv_school)
    TextView schoolName;
    @Bind(R.id.btn_call)
    Button btnCall;
    @Bind(R.id.iv_send_msg)
    Button sendMsg;
    @Bind(R.id.add_friends)
    TextView addFriend;
    @Bind(R.id.ll_school)
    View llShool;
    @Bind(R.id.ll_job)
    View llJob;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.apprentice)
    TextView apprentice;
    @Bind(R.id.delete_friend)
    TextView delete_friend;
    String orgName="";
    /**
     * Id of the displayed contact, taken from the item in initView; it stays null when the
     * activity starts without extras, and the chat action passes it as the conversation target.
     */
    String contactId;
    String type;
    /**
     * Raw "ishy" extra: "1" shows the apprentice button, "0" shows the add-friend button, and any
     * other value leaves the layout's visibility as is.
     */
    String ishy;
    private String userId;
    /**
     * Defaults to true when the extra is missing; false makes the apprentice button show a toast
     * instead of opening ApprenticeActivity.
     */
    private boolean canApplyMaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_mail_info);
        // bind must follow setContentView so the ids resolve, and initView must follow bind
        // because it writes into the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Current user's id, empty when no login id is stored; it is compared with contactId to
        // suppress actions aimed at oneself.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            ishy=bd.getString("ishy","");
            canApplyMaster = bd.getBoolean("canApplyMaster",true);
            type = bd.getString("type", "");
            // type "1" reads the item as MailTeacherInfo; any other value, including the empty
            // default, reads it as ClassGroupInfo.Student and hides the school and job rows.
            if(type.equals("1")){
                final MailTeacherInfo item = bd.getParcelable("item");
                if(item!=null){
                    // The photo is only loaded when a URL is present, so an empty one keeps
                    // whatever the image view already shows.
                    if (!StringUtils.isEmpty(item.getPhotos()))
                        Glide.with(me).load(item.getPhotos()).centerCrop().crossFade().into(ivPhoto);
                    tvName.setText(item.getUserName());
                    tvjob.setText(item.getSchoolWork());
                    schoolName.setText(item.getSchoolName());
                    // A blank contact address leaves phone's layout text unchanged, and that text
                    // is what onRequestPermissionsResult dials.
                    if(!StringUtils.isBlank(item.getContactAddress())){
                        phone.setText(item.getContactAddress());
                    }
                    contactId=item.id;
                    // Friend and apprentice buttons are only set up for someone other than the
                    // current user; for oneself the check after this branch hides add-friend
                    // instead.
                    if(!contactId.equals(userId)){
                        if(ishy.equals("1")){
                            addFriend.setVisibility(View.GONE);
                            apprentice.setVisibility(View.VISIBLE);
                        }else if(ishy.equals("0")){
                            addFriend.setVisibility(View.VISIBLE);
                            apprentice.setVisibility(View.GONE);
                        }
                        // The server answer from queryUser later overrides the visibility chosen
                        // here from the extra, using INVISIBLE rather than GONE.
                        if(item.getLogName()!=null)
                        queryUser(item.getLogName());
                    }
                    // The listener is attached even when the contact is the current user, and it
                    // forwards the same item with add_type 0.
                    apprentice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!canApplyMaster){
                                ToastUtil.showShortMessage(me,"已是师徒不能发送拜师请求");
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("item", item);
                                Intent intent = new Intent(me, ApprenticeActivity.class);
                                bundle.putInt("add_type", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    });
                }
            }else{
                // Student contacts carry no school or job data, so both rows are removed from the
                // layout.
                llShool.setVisibility(View.GONE);
                llJob.setVisibility(View.GONE);
                final ClassGroupInfo.Student item =  bd.getParcelable("item");
                if(item!=null){
                    // Unlike the teacher branch, the avatar is loaded without checking for an
                    // empty URL.
                    Glide.with(me).load(item.avatar).centerCrop().crossFade().into(ivPhoto);
                    tvName.setText(item.fullName);
                    contactId=item.id;
                    if(!StringUtils.isBlank(item.getContactAddress())){
                        phone.setText(item.getContactAddress());
                    }
                }
            }
            // Runs for both contact kinds: on your own card add-friend is hidden but keeps its
            // space.
            if(contactId.equals(userId)){
                addFriend.setVisibility(View.INVISIBLE);
            }
        }
    }
    @OnClick({R.id.iv_send_msg,R.id.iv_back,R.id.btn_call,R.id.add_friends})
    void click(View v){
        switch (v.getId()){
            case R.id.iv_send_msg:
                // When the application has no kit yet, getYMkit is called on the helper before the
                // chat intent is requested. The activity then finishes, so going back skips this
                // card.
                if(CustomApplication.getApplication().getYWIMKit()==null){
                    YunWangInitHelper.getInstance().getYMkit();
                }
                Intent intent = CustomApplication.getApplication().getYWIMKit().getChattingActivityIntent(contactId,"YOUR_IM_APP_KEY");
                startActivity(intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_call:
                // This only asks for CALL_PHONE with request code 1. Dialing happens in
                // onRequestPermissionsResult, which is also called when the permission was already
                // granted.
                ActivityCompat.requestPermissions(this,permissions,1);
                break;
            case R.id.add_friends:
                // getExtras() returns a copy, so keep one instance to carry the added value
                Bundle extras = getIntent().getExtras();
                extras.putInt("add_type", 0);
                startActivity(AddFriendsActivity.class, extras);
                break;
        }
    }

    /**
     * Posts the contact id and the current user id. A response type of 0 hides add-friend and any
     * other value shows it, while a failure leaves the button as it is.
     */
    private void check(String id){
        HashMap<String, String> params = new HashMap<>();
        String userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        params.put("id", id);
        params.put("userId", userId);
        Call<ApiInterface.Type> call = RetrofitClient.getApiInterface(me).check(params);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<ApiInterface.Type>(call, me, true, "") {
            @Override
            public void onSuccess(Response<ApiInterface.Type> response) {
                if(response!=null){
                    ApiInterface.Type type = response.body();
                    if(type.type == 0){
                        addFriend.setVisibility(View.INVISIBLE);
                    }else {
                        addFriend.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onField() {

            }
        });
    }
    /**
     * The single permission requested by the call button; its request code 1 is matched in
     * onRequestPermissionsResult.
     */
    private String[] permissions={ Manifest.permission.CALL_PHONE};
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults means the request was interrupted, and that path logs and
                // shows a message. A denial with non-empty results gets no feedback, because the
                // grant is re-read with checkSelfPermission.
                if (grantResults.length > 0) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                        String simSer = tm.getSimSerialNumber();
                        String num =  phone.getText().toString();
                        // A call needs both a SIM serial and a non-empty number: with no SIM the
                        // user is asked to insert one, and an empty phone text gives an
                        // empty-number message.
                        if(simSer!=null&&!simSer.equals("")){
                            if(num!=null&&!num.equals("")){
                                // ACTION_CALL places the call directly rather than opening the
                                // dialer, and the card then closes.
                                Intent phoneIntent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + num));
                                startActivity(phoneIntent);
                                finish();
                            }else {
                                showMessage("电话号码为空");
                            }
                        }else{
                            showMessage("请插入SIM卡");
                        }



                    }
                } else {
                    LogUtil.info("I need this permission");
                    showMessage("I need this permission");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Fetches the contact's record by login name for the current user and reads only the first
     * entry of the returned list; an empty or missing list changes nothing.
     */
    private void queryUser(String logName) {
        Call<BaseListDataModel<QueryUser>> call = RetrofitClient.getApiInterface(me).queryUser(logName, userId);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<QueryUser>>(call, me, false, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<QueryUser>> response) {
                if (response != null) {
                  if(response.body().data!=null&&response.body().data.size()>0){
                      String ishy = response.body().data.get(0).getIshy();
                      schoolName.setText(response.body().data.get(0).getSchoolName());
                      // ishy "0" shows add-friend; any other value, for example "1", shows the
                      // apprentice button instead, and the hidden one keeps its space.
                      if(ishy.equals("0")){
                          addFriend.setVisibility(View.VISIBLE);
                          apprentice.setVisibility(View.INVISIBLE);

                      }else {
                          addFriend.setVisibility(View.INVISIBLE);
                          apprentice.setVisibility(View.VISIBLE);
                      }
                  }
                }
            }

            // Failures are ignored, so the buttons keep the state that initView set from the
            // extras.
            @Override
            public void onField() {

            }
        });

    }
}
