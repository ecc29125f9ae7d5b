/*
 * Lets the signed-in user either send a request to become someone's apprentice (add_type 0) or
 * accept an incoming apprentice request (add_type 1), with a group chosen for the new contact in
 * both cases. Intent extras choose the mode and carry the other person's record and the message
 * id. In accept mode the first group from getMasAndApprList is preselected. Tapping the group
 * label opens ManageMyGroupActivity, and the chosen group comes back as an EventBus BaseEvent that
 * fills groupId. The right title button checks that a group is chosen, then calls addMaster or
 * acceptAppr, and a successful response closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.modul.MyGroupListModel;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.modul.verifyMessageModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.NetUtil;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ApprenticeActivity extends BaseActivity {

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

    private IConfig config;
    /**
     * Current user's id read from preferences, or "" when the key is absent; sent as the requester
     * in addMaster and as the accepting user in acceptAppr.
     */
    private String userId;
    /**
     * 0 means send a request. In onCreate only 1 selects accept mode, but the click handler treats
     * every value other than 0 as accept.
     */
    private int addType;
    /**
     * Stays null until onEvent or getMasAndApprList fills it; both fill it together with the
     * selectGroup label.
     */
    private String groupId;
    private String messageId;
    verifyMessageModel verifyMessageModel;
    MailTeacherInfo mailTeacherInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any picker can be opened, so the group-selection event from
        // ManageMyGroupActivity reaches this activity while it sits in the back stack; released in
        // onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.layout_add_friends);
        ButterKnife.bind(this);

        config = CustomApplication.getApplication().getPreferenceConfig();

        userId = config.getString("userid", "");
        // The intent must carry extras, because getExtras() is dereferenced three times here;
        // "item" may be missing, and the avatar, name and send paths check it for null.
        mailTeacherInfo = getIntent().getExtras().getParcelable("item");
        addType = getIntent().getExtras().getInt("add_type");
        messageId = getIntent().getExtras().getString("messageId");
        if (addType == 1) {
            verifyMessageModel = getIntent().getExtras().getParcelable("msg");
            titleHeaderBar.setRightText("完成");
            // In accept mode the first group returned by the server is preselected, so the user
            // can confirm without opening the picker.
            getMasAndApprList();
        } else {
            titleHeaderBar.setRightText("发送");
        }

        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("拜师");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the validity check: in this class it is set only together with
                // groupId, so a non-empty label means a group id has been assigned.
                if (StringUtils.isEmpty(selectGroup.getText().toString())){
                    ToastUtil.showShortMessage(me,"请选择分组");
                    return;
                }
                if (addType == 0) {
                    if (mailTeacherInfo != null)
                        addMaster(mailTeacherInfo.id, groupId);
                } else {
                    // In accept mode the other person's id is the apprentice's id, and messageId
                    // identifies the request being approved.
                    acceptAppr(mailTeacherInfo.id, groupId, messageId);
                }
            }
        });
        if (mailTeacherInfo != null) {
            // Shows the other person's photo, with the default avatar on load failure and both
            // original and resized images kept in the disk cache.
            Glide.with(me)
                    .load(mailTeacherInfo.getPhotos())
                    .centerCrop()
                    .error(R.drawable.image_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(ivPhoto);
            tvName.setText(mailTeacherInfo.getUserName());
        }
        selectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The result does not come back through onActivityResult but as an EventBus event
                // handled in onEvent.
                bundle.putInt("type", ManageMyGroupActivity.SELECT);
                bundle.putInt("isAddFriend", 1);
                startActivity(ManageMyGroupActivity.class, bundle);
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only eventType 3 is handled, and its extras must hold a MyGroup under "item"; every
        // other event type is ignored.
        switch (event.eventType) {
            // group picked in ManageMyGroupActivity
            case 3:
                MyGroup data = (MyGroup) event.extras.get("item");
                selectGroup.setText(data.groupName);
                groupId = data.id;
                break;
        }
    }

    /**
     * 添加师傅
     *
     * @param masterId
     * @param groupId
     */
    private void addMaster(String masterId, String groupId) {
        // The call is built before the connectivity check, but when offline
        // NetUtil.setNetworkMethod runs instead and the call is never enqueued.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).addMaster(userId, masterId, groupId);
        if (!NetUtil.isConnected(this))
            NetUtil.setNetworkMethod(this);
        else {
            call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
                @Override
                public void onSuccess(Response<BaseModel> response) {
                    // onField is empty, so a failed request leaves the screen open without extra
                    // handling here.
                    if (response != null) {
                        ToastUtil.showShortMessage(me, "拜师请求已发送等待验证");
                        finish();
                    }
                }

                @Override
                public void onField() {

                }
            });
        }
    }

    /**
     * 同意添加徒弟
     *
     * @param userId 徒弟的id
     * @param acceptGroupId 徒弟加入的分组id
     */
    private void acceptAppr(String userId, String acceptGroupId, String messageId) {
        // The userId parameter shadows the field: it is the apprentice, and this.userId, the
        // current user, goes in the third position.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).acceptAppr(userId, acceptGroupId, this.userId,messageId);
        if (!NetUtil.isConnected(this))
            NetUtil.setNetworkMethod(this);
        else {
            call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
                @Override
                public void onSuccess(Response<BaseModel> response) {
                    if (response != null) {
                        ToastUtil.showShortMessage(me, "验证通过");
                        // Two events go out before closing: UpdateMailFragment(true) and an empty
                        // verifyMessageModel, for whichever subscribers handle those types.
                        EventBus.getDefault().post(new UpdateMailFragment(true));
                        EventBus.getDefault().post(new verifyMessageModel());
                        finish();
                    }
                }

                @Override
                public void onField() {

                }
            });
        }
    }

    private void getMasAndApprList() {
        Call<BaseListDataModel<MyGroupListModel>> call = RetrofitClient.getApiInterface(me).getMasAndApprList(userId);

        if (!NetUtil.isConnected(this))
            NetUtil.setNetworkMethod(this);
        else {
            call.enqueue(new ResponseCallBack<BaseListDataModel<MyGroupListModel>>(call, me, true, "") {
                @Override
                public void onSuccess(Response<BaseListDataModel<MyGroupListModel>> response) {
                    if (response != null) {
                        // Each level is checked before get(0). For example, an empty data list
                        // leaves the label blank, so pressing the right button shows the
                        // select-a-group toast.
                        if (response.body() != null && response.body().data != null && !response.body().data.isEmpty()) {
                            if (response.body().data.get(0) != null) {
                                MyGroupListModel groupListModel = response.body().data.get(0);
                                selectGroup.setText(groupListModel.groupName);
                                groupId = groupListModel.id;
                            }
                        }
                    }
                }

                @Override
                public void onField() {

                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the bus would keep delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
