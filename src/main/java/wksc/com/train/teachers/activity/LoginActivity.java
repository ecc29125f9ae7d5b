/*
 * Logs a user in. It fills the name and password fields from saved preferences. On the login
 * button it checks both fields, AES-encrypts the password and sends the request. On a true status
 * it stores the returned account details, starts the main drawer screen and finishes. The config
 * field read in onCreate is what the login callback and the keyboard measurement both write to, so
 * onCreate must run first. While no soft keyboard height is stored, a layout listener measures it
 * and saves any positive value; a checkbox toggles whether the password shows.
 */
package wksc.com.train.teachers.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.LoginInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.AESUtil;
import wksc.com.train.teachers.utils.NetUtil;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_forgotPassword)
    TextView tvForgotPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.check_box)
    CheckBox checkBox;

    /**
     * Set by validata from the trimmed field text; it is still null while onCreate runs.
     */
    private String userName;
    String passWord;
    private InputMethodManager mInputManager;

    String deviceId;

    IConfig config = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 不是任务栈根且由启动器打开时直接结束本页面
         */
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            // The return stops the rest of onCreate from inflating and binding views for an
            // activity that is already finishing.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Kept in a field because the login callback and getSupportSoftInputHeight write through
        // it later.
        config = CustomApplication.getApplication().getPreferenceConfig();

        etUsername.clearFocus();
        etPassword.clearFocus();

        // Both defaults are userName, which is null at this point, so a missing key gives null
        // text in either field.
        etUsername.setText(config.getString("name", userName));
        etPassword.setText(config.getString("password", userName));

        mInputManager = (InputMethodManager) me.getSystemService(Context.INPUT_METHOD_SERVICE);

        //获取设备唯一标示
        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        deviceId = TelephonyMgr.getDeviceId();

        // The listener is added only while no height is saved, but once added it is never removed,
        // so it runs on every layout pass of this screen.
        if (config.getInt("soft_input_height", 0) == 0) {
            etUsername.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    getSupportSoftInputHeight();
                }
            });
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    //隐藏密码
                    etPassword.setTransformationMethod( PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    etPassword.setTransformationMethod( HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        hideKeyboard(etUsername); //隐藏输入法

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btn_login)
    void login() {
        // Nothing is sent unless both trimmed fields are non-empty.
        if (validata()) {
            startLogin();
        }
    }


    private boolean validata() {
        boolean valid = false;
        userName = String.valueOf(etUsername.getEditableText()).trim();
        passWord = String.valueOf(etPassword.getEditableText()).trim();

        // The username is checked first, so with both fields blank only the username prompt shows;
        // input of only spaces trims to "" and counts as blank.
        if (StringUtils.isEmpty(userName)) {
            showToast("请输入用户名");
        } else if (StringUtils.isEmpty(passWord)) {
            showToast("请输入密码");
        } else {
            valid = true;
        }
        return valid;
    }


    private void startLogin() {

        if (!NetUtil.isConnected(this)) {
            NetUtil.setNetworkMethod(this);
        } else {
            //需要采用AES加密来加密密码
            String psd = AESUtil.encrypt(passWord, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16B_");

            // The encrypted psd is sent, not the raw passWord.
            Call<BaseModel<LoginInfo>> loginCall = RetrofitClient.getApiInterface(me).login(userName, psd, "3");

            loginCall.enqueue(new ResponseCallBack<BaseModel<LoginInfo>>(loginCall, me, true, "正在登录") {
                @Override
                public void onSuccess(Response<BaseModel<LoginInfo>> response) {
                    // Only a body whose status is true logs in; a false status falls to the check
                    // below, and a null response or body triggers neither.
                    if (response != null && response.body() != null && response.body().status) {
                        LoginInfo loginInfo = response.body().data;

                        //保存用户名和密码
                        config.setString("name", userName);
                        config.setString("password", passWord);

                        //存储用户id、老师、公司、用户类型、token等信息
                        config.setString("userid", loginInfo.pk);
                        config.setString("teacherId", loginInfo.teacherId);
                        config.setString("companyName", loginInfo.companyName);
                        config.setString("userType", loginInfo.userType);
                        config.setString("token", loginInfo.token);
                        config.setString("avater", loginInfo.avatar);
                        config.setString("fullName", loginInfo.fullName);
                        config.setString("campusId", loginInfo.campusId);
                        config.setString("schoolAddress", loginInfo.schoolAddress);
                        config.setString("credentialNumber", loginInfo.credentialNumber);

                        //自动登录用户账号信息
                        getGlobalApplication().autoEMLogin();

                        //启动主页面
                        startActivity(MainDrawerActivity.class);
                        // Finishing removes login from the back stack, so pressing back on the
                        // main screen does not return here.
                        finish();

                    }

                    if (response != null && response.body() != null && !response.body().status) {
                        // Appending "" shows the text "null" rather than failing when the server
                        // sends no message.
                        showToast(response.body().message + "");
                    }
                }

                @Override
                public void onField() {
                    // On failure a new LoginActivity is started on top of this one, which itself
                    // is not finished.
                    LoginActivity.this.startActivity(LoginActivity.class);
                }
            });
        }
    }


    /**
     * Measures the keyboard as root view height minus the visible frame's bottom. For example,
     * root 1920 and visible bottom 1100 give 820. On API 20 and up, a 96-pixel button bar leaves
     * 724, which is saved. A result of 0 means no keyboard is showing and is not saved, so the
     * listener keeps measuring.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        me.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = me.getWindow().getDecorView().getRootView().getHeight();
        //计算软键盘的高度
        int softInputHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            // Removes the soft button bar height that getSoftButtonsBarHeight reports, so that
            // area is not counted as keyboard.
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }

        // A negative result is only logged; it is neither saved nor clamped, and is returned as
        // is.
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }
        if (softInputHeight > 0) {
            config.setInt("soft_input_height", softInputHeight);
        }
        return softInputHeight;
    }


    /**
     * Returns real display height minus the usable height from getMetrics. For example, 1920 real
     * and 1794 usable give 126, and the result is 0 when usable is not smaller. getRealMetrics
     * needs API 17, and the only caller invokes this on API 20 and up.
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        me.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        me.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }
}
