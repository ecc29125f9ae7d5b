/*
 * Main screen shown after sign-in. It hosts a drawer (DragLayout) with profile and settings rows
 * and a radio-button bar that swaps tab fragments into R.id.details_layout. During onCreate it
 * registers with EventBus, fills the views from the preference config, and then builds the home
 * tab. It also logs into the Yunwang IM, binds SystemMsgService and queues a JPush tag request for
 * the user id. The home tab's popup menu, the back key and the exit_edit bar turn an edit mode on
 * and off, and MainDrawerEditEvent tells other components about each change. Scan results from
 * ZxingCaptureActivity come back through onActivityResult, which sends them to the server with
 * Retrofit.
 */
package wksc.com.train.teachers.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.bumptech.glide.Glide;
import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.AppManager;
import com.dev.commonlib.utils.ExternalOverFroyoUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.Draler;
import wksc.com.train.teachers.event.MainDrawerAddEvent;
import wksc.com.train.teachers.event.MainDrawerEditEvent;
import wksc.com.train.teachers.event.ReplacePhotoEvent;
import wksc.com.train.teachers.fragment.GroupFragment;
import wksc.com.train.teachers.fragment.MailFragment;
import wksc.com.train.teachers.fragment.MainFragment;
import wksc.com.train.teachers.fragment.MsgFragment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.receiver.SystemMsgService;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.update.DownloadService;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.FileUtil;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.utils.PermissionTool;
import wksc.com.train.teachers.widget.CircleRingImgView;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;
import wksc.com.train.teachers.widget.draglayout.DragLayout;
import wksc.com.train.teachers.yunwang.YunWangInitHelper;

public class MainDrawerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    @Bind(R.id.dl)
    DragLayout dl;
    Fragment fragment = null;
    /**
     * Records which tab is shown, using HOME, FIND, MAIL or MSG. onClick reads it so the
     * R.id.iv_right action opens the edit popup only while the home tab is active.
     */
    int flag = 0;
    private static final int HOME = 0;
    private static final int FIND = 1;
    private static final int MAIL = -1;
    private static final int MSG = -2;
    @Bind(R.id.exit_edit)
    LinearLayout exitEdit;
    @Bind(R.id.cir_avatar)
    CircleRingImgView cirAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    private IConfig config;
    @Bind(R.id.rl_modify_pas)
    RelativeLayout rlModifyPas;
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.rl_about_our)
    RelativeLayout rlAboutOur;
    @Bind(R.id.rl_exit)
    RelativeLayout rlExit;
    private String userId;
    @Bind(R.id.tv_id)
    TextView tvAccount;
    private static final int RC_CAMERA_AND_WIFI = 1;
    private static final int RC_SCAN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drager);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initDragLayout();
        showHomeFragment();
        initListener();
        YunWangInitHelper.getInstance().initIMLogin(userId, null);  //初始化云旺并登录云旺
        bindService(new Intent(this, SystemMsgService.class), sysConnect, BIND_AUTO_CREATE);
    }

    private void initView() {
        // On API 21 and above the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        // The avatar URL, full name, account name and user id all come from the preference config.
        // A missing key gives an empty string, and Glide then shows image_default_avatar through
        // error().
        config = CustomApplication.getApplication().getPreferenceConfig();
        String avater = config.getString("avater", "");
        inflater = LayoutInflater.from(this);
        Glide.with(this).load(avater).error(R.drawable.image_default_avatar).centerCrop().into(cirAvatar);
        tvName.setText(config.getString("fullName", ""));
        tvAccount.setText(config.getString("name", ""));
        userId = config.getString("userid", "");
        //检查升级
        BDAutoUpdateSDK.uiUpdateAction(this, new UICheckUpdateCallback() {
            @Override
            public void onCheckComplete() {

            }
        });
        // The handler must exist before the first MSG_SET_TAGS message is sent, because
        // mAliasCallback reuses it to retry a tag request that timed out.
        mHandler=new MyHandler(me);
        Set<String> set = new HashSet<String>();
        set.add(userId);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, set));
        // Collects every permission in permissionRequierd that is not yet granted. All of them are
        // then requested in a single call with request code RC_CAMERA_AND_WIFI. If nothing is
        // missing, no request is made.
        for (int i = 0; i < permissionRequierd.length; i++)//检查是否有这个权限
        {
            if (!PermissionTool.hasPermission(me, permissionRequierd[i])) {
                //如果没有权限
                premissingHad.add(permissionRequierd[i]);//记录没有的权限
            }
        }
        if (premissingHad.size() > 0) {//有没有的权限，直接申请
            PermissionTool.getPermissions(me, RC_CAMERA_AND_WIFI,
                    premissingHad.toArray(new String[premissingHad.size()]));
        }
    }

    /**
     * Always creates a new MainFragment and replaces whatever sits in details_layout. Both the
     * radio handler and onClick call it.
     */
    private void showHomeFragment() {
        flag = HOME;
        fragment = new MainFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.details_layout, fragment, MainFragment.Tag).commit();
    }

    private void initDragLayout() {
    }

    private void initListener() {
        radiogroup.setOnCheckedChangeListener(this);
        exitEdit.setOnClickListener(this);
        rlModifyPas.setOnClickListener(this);
        rlAboutOur.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlExit.setOnClickListener(this);
        cirAvatar.setOnClickListener(this);
    }

    private DisplayMetrics dm;
    private LayoutInflater inflater;
    private PopupWindow popWindow;
    private View mainPopEdit, mainPopAdd, mainPopScan;
    private ImageView tagView;

    //首页编辑弹出菜单
    private void showMainEditPop() {
        // The popup and its child views are built only on the first call and then reused. The
        // listeners below are attached again on every call.
        if (popWindow == null) {
            dm = MeasureUtils.getScreenPix(this);
            View view = inflater.inflate(R.layout.main_drawer_pop, null);
            // The popup is sized to one third of the screen in each direction, using integer
            // division. For example, a 1080x1920 screen gives 360x640.
            popWindow = new PopupWindow(view, dm.widthPixels / 3, dm.heightPixels * 1 / 3, true);
            mainPopEdit = view.findViewById(R.id.main_pop_edit);
            mainPopAdd = view.findViewById(R.id.main_pop_add);
            mainPopScan = view.findViewById(R.id.main_pop_scan);
            tagView = (ImageView) view.findViewById(R.id.tagView);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setAnimationStyle(R.anim.popup_anim_in);
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Dims the activity to 50% alpha only when the popup is not already showing. The dismiss
        // listener sets the alpha back to 1.
        if (popWindow != null && !popWindow.isShowing()) {
            tagView.getMeasuredHeight();
            BackgroundAlphaUtils.setAlpha(me, 0.5f);
        }
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlphaUtils.setAlpha(me, 1f);
            }
        });
        // The edit item turns on edit mode. It broadcasts MainDrawerEditEvent(true), shows the
        // exit_edit bar, hides the tab bar and sets isEdit, which stops the popup from opening
        // again until edit mode ends.
        mainPopEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainDrawerEditEvent(true));
                exitEdit.setVisibility(View.VISIBLE);
                radiogroup.setVisibility(View.GONE);
                popWindow.dismiss();
                isEdit = true;
            }
        });
        mainPopAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainDrawerAddEvent(true));
                popWindow.dismiss();
            }
        });
        mainPopScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDrawerActivity.this, ZxingCaptureActivity.class);
                // The scan result comes back in onActivityResult under RC_SCAN.
                startActivityForResult(intent, RC_SCAN);
                popWindow.dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Most branches only set fragment and flag, and the commit at the end of the method does
        // the swap. Home commits inside showHomeFragment, and then the shared commit runs as well.
        switch (checkedId) {
            case R.id.btn_home:
                showHomeFragment();
                break;
            case R.id.btn_find:
                flag = FIND;
                fragment = new GroupFragment();
                break;
            case R.id.btn_msg:
                // If the loginImSuccess preference is false, the message tab waits for the IM
                // login to finish. The fragment is built and committed inside onSuccess. If login
                // fails, nothing happens.
                if (!config.getBoolean("loginImSuccess",false)) {
                    YunWangInitHelper.getInstance().initIMLogin(userId, new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                            showMessageFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.details_layout, fragment, MainFragment.Tag).commit();
                        }

                        @Override
                        public void onError(int code, String info) {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    // Returns early so the shared commit below does not run before the
                    // asynchronous login has built the MsgFragment.
                    return;
                } else {
                    showMessageFragment();
                }
                break;
            case R.id.btn_mail:
                flag = MAIL;
                fragment = new MailFragment();
                break;
            default:
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.details_layout, fragment, MainFragment.Tag).commit();
    }

    /**
     * Only sets up fragment and flag and does not commit, so the caller must commit. The IM kit is
     * set up or fetched first, because the arguments read its user context.
     */
    private void showMessageFragment() {
        flag = MSG;
        fragment = new MsgFragment();
        Bundle fragmentBundle = new Bundle();
        if (CustomApplication.getApplication().getYWIMKit() != null) {
            YunWangInitHelper.getInstance().initIMKit();
        } else {
            YunWangInitHelper.getInstance().getYMkit();
        }
        // The arguments carry the fragment's YW account type and the IM user context. The user
        // context is put in as a Serializable.
        fragmentBundle.putInt("YWAccountType", ((MsgFragment) fragment).getAccountType().getValue());
        fragmentBundle.putSerializable("user_context", CustomApplication.getApplication().getYWIMKit().getUserContext());
        fragment.setArguments(fragmentBundle);
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer and also leaves edit mode if it is on. With the drawer closed,
        // back leaves edit mode if it is on. Otherwise it moves the task to the background rather
        // than finishing the activity.
        if (dl.getStatus() == DragLayout.Status.OPEN) {
            dl.close();
            if (isEdit) {
                EventBus.getDefault().post(new MainDrawerEditEvent(false));
                exitEdit.setVisibility(View.GONE);
                radiogroup.setVisibility(View.VISIBLE);
                isEdit = false;
            }
        } else if (isEdit) {
            EventBus.getDefault().post(new MainDrawerEditEvent(false));
            exitEdit.setVisibility(View.GONE);
            radiogroup.setVisibility(View.VISIBLE);
            isEdit = false;
        } else {
            moveTaskToBack(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: the EventBus registration, the service binding and the IM
        // session. It then clears loginImSuccess, so the next launch's message tab waits for the
        // IM login again.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbindService(sysConnect);
        if (CustomApplication.getApplication().getYWIMKit()!=null) {
            YunWangInitHelper.getInstance().loginOut();  //关闭页面，退出阿里云旺
        }
        config.setBoolean("loginImSuccess",false);
    }

    private boolean isEdit = false;

    @Override
    public void onClick(View v) {
        // R.id.btn_home clears the radio check before showing home, so a later tap on any radio
        // button fires onCheckedChanged again.
        switch (v.getId()) {
            case R.id.btn_home:
                radiogroup.clearCheck();
                showHomeFragment();
                break;
            case R.id.exit_edit:
                EventBus.getDefault().post(new MainDrawerEditEvent(false));
                exitEdit.setVisibility(View.GONE);
                radiogroup.setVisibility(View.VISIBLE);
                isEdit = false;
                break;
            case R.id.iv_right:
                // The popup opens only on the home tab and only outside edit mode. On the mail tab
                // nothing happens.
                if (flag == HOME) {
                    if (!isEdit)
                        showMainEditPop();
                } else if (flag == MAIL) {

                }
                break;
            case R.id.cir_avatar:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.rl_modify_pas:
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
            case R.id.rl_about_our:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.rl_exit:
                // Starts LoginActivity first and then calls AppManager's finishAllActivity.
                startActivity(LoginActivity.class);
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.iv_avator:
                dl.open();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a confirm dialog. Only the positive button deletes anything. It removes the app cache
     * path from ExternalOverFroyoUtils and the DigitalCampus_Teacher folder under external
     * storage, then shows a toast.
     */
    private void clearCache() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("清除缓存");
        builder.setMessage("清楚缓存会清空应用存储的所有记录\n你是否要清除缓存？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FileUtil.recursionDeleteFile(new File(ExternalOverFroyoUtils.getExistsCachePath(MainDrawerActivity.this)));//清除内部存储缓存
                FileUtil.recursionDeleteFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DigitalCampus_Teacher"));//清除文件
                showMessage("清除缓存完成!");
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Subscribe
    public void onEvent(ReplacePhotoEvent event) {
        setIvPhoto(config.getString("avater", ""));
    }

    @Subscribe
    public void onDrawer(Draler dl) {
        this.dl.open();
    }

    private void setIvPhoto(String imgUrl) {
        Glide.with(this).load(imgUrl).centerCrop().crossFade().error(R.drawable.image_default_avatar).into(cirAvatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful RC_SCAN results are handled. Text containing "?" is checked first and
        // goes to scanLogin. Otherwise text containing ":" goes to doCommit. For example, "a?b:c"
        // goes to scanLogin, "x:y" goes to doCommit and "abc" is ignored.
        if (requestCode == RC_SCAN && resultCode == RESULT_OK) {
            String result = data.getStringExtra("ScanResult");
            if (result.contains("?")) {
                scanLogin(result);
            } else if (result.contains(":")) {
                doCommit(result);
            }
        }
    }

    /**
     * 发送扫码内容
     *
     * @param decode
     */
    private void doCommit(String decode) {
        // Sends the user id and the scanned text to ScanSign, then shows the server's message as a
        // toast.
        Call<BaseModel> call = RetrofitClient.getApiInterface(this).ScanSign(userId, decode);
        call.enqueue(new ResponseCallBack<BaseModel>(call, this, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                ToastUtil.showShortMessage(me, response.body().message);
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * 扫码登录
     *
     * @param decode
     */
    private void scanLogin(String decode) {
        // Sends the stored account name and password together with the scanned text to ScanLogin.
        // Both values default to an empty string when they are not in the config.
        String userName = config.getString("name", "");
        String password = config.getString("password", "");
        Call<BaseModel> call = RetrofitClient.getApiInterface(this).ScanLogin(userName, decode, password);
        call.enqueue(new ResponseCallBack<BaseModel>(call, this, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                ToastUtil.showShortMessage(me, "扫码登录成功");
            }

            @Override
            public void onField() {

            }
        });
    }

    //需要申请的权限
    private String[] permissionRequierd = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE};
    /**
     * Filled in by initView with the permissions that are not yet granted. It is then passed as an
     * array to PermissionTool.getPermissions.
     */
    private ArrayList<String> premissingHad = new ArrayList<>();
    protected DownloadService.DownloadBinder downloadBinder;
    //启动更新服务
    protected ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // When DownloadService connects, the binder is kept and asked to check the app version
            // against this activity.
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.checkVersion(MainDrawerActivity.this);
        }
    };
    /**
     * Bound in onCreate. Once SystemMsgService connects, its binder starts the system-message
     * socket for this activity.
     */
    protected ServiceConnection sysConnect = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //此处获取系统消息长链接服务
            systemBinder = (SystemMsgService.SystemBinder) service;
            systemBinder.startSocket(MainDrawerActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    protected SystemMsgService.SystemBinder systemBinder;

    public static final String TAG = "jpush";
    /**
     * What identifies JPush tag requests in MyHandler. It is sent first from initView and again on
     * a timeout retry.
     */
    private static final int MSG_SET_TAGS = 1001;

    private MyHandler mHandler;
    //极光设置标签
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                // Code 6002 is handled as a timeout. The same tag set is sent again through the
                // handler after 1000 * 10 = 10000 ms. Any other non-zero code is only logged as an
                // error.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 10 秒来调用 Handler 设置标签
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 10);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Runs JPush tag requests on the main thread. It holds the activity only through a
     * WeakReference, and it skips the setTags call once that reference has been cleared.
     */
    private class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    // JPush is passed the application context, not the activity, together with the
                    // tag set carried in msg.obj.
                    if (mActivity.get() != null) {
                        Log.d(TAG, "Set alias in handler.");
                        // 调用 JPush 接口来设置标签。
                        JPushInterface.setTags(CustomApplication.getContext(), (Set<String>) msg.obj, mAliasCallback);
                    }
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    }

    /**
     * Only calls through to the superclass and adds no behaviour of its own.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}
