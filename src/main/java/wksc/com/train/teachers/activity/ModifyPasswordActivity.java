/*
 * Lets a user change their password. onCreate binds the views and makes the header's right text
 * call onClick. onClick checks the three inputs in a fixed order and shows a toast for the first
 * failure only. When every check passes, startModify encrypts both passwords and submits them with
 * the stored user id. A successful reply finishes the tracked activities and opens LoginActivity.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.AppManager;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.AESUtil;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.headerTitle)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.old_password)
    ClearEditText oldPassword;
    @Bind(R.id.new_password)
    ClearEditText newPassWord;
    @Bind(R.id.make_sure_password)
    ClearEditText makeSurePassword;

    /**
     * Preference store taken from the application in onCreate and read for the user id only at
     * submit time, so onClick depends on onCreate having run.
     */
    private IConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modifypsw);
        // Must follow setContentView so the bound ids exist, and must precede any use of
        // titleHeaderBar below.
        ButterKnife.bind(this);
        CustomApplication application = getGlobalApplication();
        config = application.getPreferenceConfig();
        titleHeaderBar.setTitle("修改密码");
        titleHeaderBar.setRightText("完成");
        // The activity itself handles the right-side tap, so pressing the right text runs the
        // whole validation in onClick.
        titleHeaderBar.setRightOnClickListener(this);
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Inputs are trimmed, so surrounding spaces neither count toward the length limit nor get
        // sent.
        String originalPassword = oldPassword.getText().toString().trim();
        String newPass = newPassWord.getText().toString().trim();
        String makeSure = makeSurePassword.getText().toString().trim();

        if (StringUtils.isBlank(originalPassword)) {
            ToastUtil.showShortMessage(me, "请输入原密码");
        } else {
            // The old password gets the same 6 to 16 length rule as the new one. For example,
            // "12345" (5 characters) fails, while lengths of exactly 6 or 16 pass.
            if (originalPassword.length() < 6 || originalPassword.length() > 16) {
                ToastUtil.showShortMessage(me, "密码长度只能为6~16位");
            }else {
                if (StringUtils.isBlank(newPass)) {
                    ToastUtil.showShortMessage(me, "请输入新密码");
                } else {
                    if (newPass.length() < 6 || newPass.length() > 16) {
                        ToastUtil.showShortMessage(me, "密码长度只能为6~16位");
                    } else {
                        // Runs only after the length check. "abc密码123" is rejected here, and the
                        // return skips the remaining checks.
                        if (checkChinese(newPass)){
                            ToastUtil.showShortMessage(me, "密码只能由数字、字母和特殊符号组成");
                            return;
                        }
                        if (originalPassword.equals(newPass)) {
                            ToastUtil.showShortMessage(me, "新密码和旧密码不能相同");
                            return;
                        }
                        // A blank confirmation counts as a mismatch. The confirmation must equal
                        // the trimmed new password exactly.
                        if (StringUtils.isBlank(makeSure) || !newPass.equals(makeSure)) {
                            ToastUtil.showShortMessage(me, "新密码和确认密码不一致，请重新输入");
                        } else {
                            // If no "userid" preference is stored, an empty string is submitted.
                            startModify(config.getString("userid", ""), originalPassword, newPass);
                        }

                    }
                }
            }

        }
    }

    private boolean checkChinese(String inputStr) {

        // The class spans U+4E00 to U+9FA5, the main CJK ideograph block. find() returns true when
        // a single such character appears anywhere in the string, not only when the whole string
        // matches.
        String str = "[\u4e00-\u9fa5]+";
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(inputStr);
        boolean found = matcher.find();
        return found;

    }

    private void startModify(String userId, String originalPassword, String newPassword) {
        // Both passwords are encrypted with the same key and IV before the request is built. The
        // request carries the plain user id plus the two ciphertexts.
        String encryptContent = AESUtil.encrypt(originalPassword, "YOUR_AES_KEY", "YOUR_AES_IV");
        String paramNew = AESUtil.encrypt(newPassword, "YOUR_AES_KEY", "YOUR_AES_IV");
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).modifyPwd(userId, encryptContent, paramNew);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "正在提交...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    ToastUtil.showShortMessage(me, "密码修改成功");
                    // Finishing the activities AppManager tracks before starting LoginActivity
                    // means the user continues from the login screen with the new password.
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(LoginActivity.class);
                }
            }

            @Override
            public void onField() {

            }
        });
    }

}
