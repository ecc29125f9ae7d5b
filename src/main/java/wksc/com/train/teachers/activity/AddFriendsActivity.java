/*
 * Adds a contact into a chosen group, or confirms an existing friend request with a group.
 * onCreate reads from the intent the person (a teacher or a student, picked by the "type" extra)
 * and the entry mode, and initView then fills the header, avatar and name. Tapping the group label
 * opens ManageMyGroupActivity, and the chosen group comes back through the EventBus event handled
 * in onEvent. The right header button then sends a new request or updates the existing one through
 * Retrofit. Separate methods use the IM contact service directly.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.YWSystemMessage;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.bumptech.glide.Glide;
import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.event.UpdateMailFragment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClassGroupInfo;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.modul.verifyMessageModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.NetUtil;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.yunwang.YunWangInitHelper;

public class AddFriendsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.name)
    TextView tvName;
    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.select_group)
    TextView selectGroup;
    /**
     * Set only in onEvent and null until a group arrives; it is passed as is to both server calls.
     */
    private String groupId;
    private IConfig config;
    private String userId;
    MailTeacherInfo mailTeacherInfo;
    private int addType;//1:从新朋友进入，0:从通讯录进入
    private ClassGroupInfo.Student student;
    /**
     * Read from the intent only when addType is 1, so it stays null otherwise and postUpdate then
     * does nothing.
     */
    verifyMessageModel verifyMessageModel;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity so the group picked on
        // ManageMyGroupActivity reaches onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.layout_add_friends);
        ButterKnife.bind(this);
        config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        // Only the string "1" reads "item" as a teacher. Any other value, including the empty
        // default, reads it as a student, which initView uses whenever mailTeacherInfo is null.
        type=getIntent().getExtras().getString("type","");
        if(type.equals("1")){
            mailTeacherInfo=getIntent().getExtras().getParcelable("item");
        }else{
            student=getIntent().getExtras().getParcelable("item");
        }
        // getInt returns 0 when "add_type" is absent, so the screen then takes the path that sends
        // a new request.
        addType=getIntent().getExtras().getInt("add_type");
        if(addType==1){
            verifyMessageModel=getIntent().getExtras().getParcelable("msg");
        }

        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("添加好友");
        if (addType == 1)
            titleHeaderBar.setRightText("完成");
        else titleHeaderBar.setRightText("发送");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is checked, not groupId, so a group must have been picked through
                // onEvent before anything is sent.
                if (selectGroup.getText().toString().equals("")) {
                    showToast("请选择分组");
                } else if (addType == 0) {
                    if(mailTeacherInfo!=null){addFriends(mailTeacherInfo.id, groupId);}
                    else{
                        addFriends(student.id, groupId);
                    }
                } else {
                    postUpdate();
                }
            }
        });

        if(mailTeacherInfo!=null){
            if (!StringUtils.isEmpty(mailTeacherInfo.getPhotos())) {
                Glide.with(me).load(mailTeacherInfo.getPhotos()).centerCrop().crossFade().into(ivPhoto);
            }
            tvName.setText(mailTeacherInfo.getUserName());
        }else {
            if (!StringUtils.isEmpty(student.avatar)) {
                Glide.with(me).load(student.avatar).centerCrop().crossFade().into(ivPhoto);
            }
            tvName.setText(student.fullName);
        }

        selectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens group management in SELECT mode with isAddFriend 0; no result is returned
                // here, and the choice arrives later as a BaseEvent.
                Bundle b = new Bundle();
                b.putInt("type", ManageMyGroupActivity.SELECT);
                b.putInt("isAddFriend",0);
                startActivity(ManageMyGroupActivity.class, b);
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Other event types are ignored; the chosen MyGroup is read from the event extras under
        // "item".
        if (event.eventType == BaseEvent.SELECT_GROUPT_TO_ADD) {
            MyGroup group = (MyGroup) event.extras.get("item");
            selectGroup.setText(group.groupName);
            groupId = group.id;
        }
    }

    private void addFriends(String friendId, String groupId) {
        // The call is built before the connectivity check but is enqueued only when online. When
        // offline, NetUtil.setNetworkMethod is called and nothing is sent.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).add(friendId, groupId, userId);
        if (!NetUtil.isConnected(this)) {
            NetUtil.setNetworkMethod(this);
        } else {
            call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
                @Override
                public void onSuccess(Response<BaseModel> response) {
                    // A null response shows no message and keeps the screen open; onField is
                    // empty, so failures get no handling specific to this screen.
                    if (response != null) {
                        ToastUtil.showShortMessage(me, "好友请求发送成功");
                        finish();
                    }
                }

                @Override
                public void onField() {

                }
            });
        }
    }

    private void postUpdate() {
        // Without a loaded request or its id the method returns silently, and the button then has
        // no effect.
        if(verifyMessageModel!=null&&verifyMessageModel.getId()!=null){
            Call<BaseModel> call=RetrofitClient.getApiInterface(me).update(
                    verifyMessageModel.getId(),verifyMessageModel.getUserId(),groupId,verifyMessageModel.getFriendId());
            call.enqueue(new ResponseCallBack<BaseModel>(call,me,true,"") {
                @Override
                public void onSuccess(Response<BaseModel> response) {
                    if(response!=null){
                        // UpdateMailFragment(true) is posted on every success. The empty
                        // verifyMessageModel event and finish follow only for addType 1, and the
                        // toast after finish still shows because it uses me.
                        EventBus.getDefault().post(new UpdateMailFragment(true));
                        if(addType==1){
                            EventBus.getDefault().post(new verifyMessageModel());
                            finish();
                        }
                        ToastUtil.showShortMessage(me,"更改好友状态成功");
                    }
                }

                @Override
                public void onField() {

                }
            });
        }
    }
    private IYWContactService getContactService() {
        // Creates the IM kit through YunWangInitHelper when the application has none yet, then
        // returns the kit's contact service.
        if (CustomApplication.getApplication().getYWIMKit() == null) {
            YunWangInitHelper.getInstance().getYMkit();
        }
        return CustomApplication.getApplication().getYWIMKit().getContactService();
    }

    public void acceptToBecomeFriend(YWMessage ywMessage) {
        // The cast requires a system message. The acknowledgement accepts the request (true) with
        // an empty reply text.
        final YWSystemMessage msg = (YWSystemMessage) ywMessage;
        if (getContactService() != null)
            getContactService().ackAddContact(ywMessage.getAuthorUserId(), ywMessage.getAuthorAppkey(), true, "", new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    // After a successful acknowledgement the stored system message gets sub type
                    // 16 and is written back; errors and progress are ignored.
                    msg.setSubType(16);
                    getContactService().updateContactSystemMessage(msg);
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i) {

                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发起添加联系人请求
     */
    private void sendAddContactRequest(String id) {
        String appKey = "YOUR_APP_KEY";
        // Delegates to the four-argument overload with an empty message. On success a toast shows
        // the id and app key; on failure the code and info are logged and shown.
        sendAddContactRequest( id, appKey, "", new IWxCallback() {

            @Override
            public void onSuccess(Object... objects) {
                IMNotificationUtils.getInstance().showToast(me, "好友申请已发送成功,  id = " + id + ", appkey = " + appKey);
            }

            @Override
            public void onError(int code, String info) {
                YWLog.i("TAG", "好友申请失败，code = " + code + ", info = " + info);
                IMNotificationUtils.getInstance().showToast(me, "好友申请失败，code = " + code + ", info = " + info);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 添加联系人
     */
    private void sendAddContactRequest(String userId, final String appKey, String msg, IWxCallback callback) {
        // Same kit setup as getContactService; addContact then sends the request with the given
        // message and an empty fourth argument.
        if (CustomApplication.getApplication().getYWIMKit() == null) {
            YunWangInitHelper.getInstance().getYMkit();
        }
        IYWContactService contactService =CustomApplication.getApplication().getYWIMKit().getContactService();
        contactService.addContact(userId, appKey, msg, "", callback);
    }

}
