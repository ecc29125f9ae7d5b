/*
 * Process-wide singleton around the IM SDK that creates the IMKit for a user, logs in, sets up
 * contact listeners, syncs contacts and logs out. The kit itself is stored in CustomApplication,
 * not here. getYMkit rebuilds it from the saved "userid" preference whenever it is missing, so
 * screens can call getInstance().getYMkit() at any time. A successful login sets the
 * "loginImSuccess" preference, registers listeners, starts the contact sync and only then forwards
 * to the caller's callback.
 */
package wksc.com.train.teachers.yunwang;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import wksc.com.train.teachers.CustomApplication;

/**
 * 阿里云旺即时通讯：初始化、登录、好友列表、退出
 */
public class YunWangInitHelper {
    private static final String TAG = "YunWangInitHelper";
    /**
     * Passed together with the user ID to YWAPI.getIMKitInstance for every kit this class creates.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    private static YunWangInitHelper instance;
    private String userId;
    /**
     * Kits that already carry contact listeners. Set.add returning false prevents a second
     * registration when login runs again with the same kit.
     */
    private final Set<YWIMKit> listenedKits = new HashSet<>();

    /**
     * The method is synchronized, so two threads calling it first at the same moment cannot create
     * two helpers.
     */
    public static synchronized YunWangInitHelper getInstance() {
        if (instance == null) {
            instance = new YunWangInitHelper();
        }
        return instance;
    }

    /**
     * 初始化云旺并登录，callback 可以为空
     */
    public void initIMLogin(String userId, final IWxCallback callback) {
        // userId must be stored before initIMKit, which reads it to create the kit.
        this.userId = userId;
        initIMKit();
        getYMkit().getLoginService().login(YWLoginParam.createLoginParam(userId, ""), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // This flag is written before the contact setup, so it stays true even if the
                // later sync fails.
                CustomApplication.getApplication().getPreferenceConfig().setBoolean("loginImSuccess", true);
                initContactListeners();
                initContact();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int code, String info) {
                YWLog.i(TAG, "云旺登录失败，code = " + code + ", info = " + info);
                if (callback != null) {
                    callback.onError(code, info);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });
    }

    /**
     * 为当前用户创建 IMKit，保存到 CustomApplication
     */
    public void initIMKit() {
        // Each call initializes YWAPI and runs CustomHelper.initCustom before creating a kit, then
        // replaces whatever kit CustomApplication held.
        YWAPI.init(CustomApplication.getApplication());
        CustomHelper.initCustom();
        CustomApplication.getApplication().setYWIMKit(YWAPI.getIMKitInstance(userId, APP_KEY));
    }

    /**
     * 取 IMKit，还没有时按已登录的用户创建
     */
    public YWIMKit getYMkit() {
        // A null kit, as after loginOut, leads to a rebuild for the user saved under "userid".
        // This also overwrites the userId field.
        if (CustomApplication.getApplication().getYWIMKit() == null) {
            userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
            initIMKit();
        }
        return CustomApplication.getApplication().getYWIMKit();
    }

    /**
     * 好友申请、好友列表变化的监听，每个 IMKit 注册一次
     */
    private void initContactListeners() {
        YWIMKit kit = getYMkit();
        // add returns true only for a kit not seen before, so listeners are attached once per kit.
        // A new kit created after loginOut gets its own pair.
        if (listenedKits.add(kit)) {
            kit.getContactService().addContactOperateNotifyListener(new ContactOperateNotifyListenerImpl());
            kit.getContactService().addContactCacheUpdateListener(new ContactCacheUpdateListenerImpl());
        }
    }

    /**
     * 同步好友列表
     */
    public void initContact() {
        getYMkit().getContactService().syncContacts(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The first result value is read as a List, and only its size is logged.
                YWLog.i(TAG, "好友列表已同步，共 " + ((List) result[0]).size() + " 人");
            }

            @Override
            public void onError(int code, String info) {
                YWLog.i(TAG, "好友列表同步失败，code = " + code + ", info = " + info);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * 退出云旺
     */
    public void loginOut() {
        getYMkit().getLoginService().logout(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                YWLog.i(TAG, "云旺已退出");
            }

            @Override
            public void onError(int code, String info) {
                YWLog.i(TAG, "云旺退出失败，code = " + code + ", info = " + info);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        // The kit is dropped right after the asynchronous logout is requested, without waiting for
        // its callback. The next getYMkit call builds a fresh kit for the saved "userid".
        CustomApplication.getApplication().setYWIMKit(null);
    }
}
