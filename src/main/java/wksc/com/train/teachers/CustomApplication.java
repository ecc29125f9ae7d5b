/*
 * Application subclass that stores itself in a static field on create so code without a context
 * can reach it. It hands out the shared preference config, holds the instant-messaging kit once
 * one is set, and starts the messaging login with the stored user id.
 */
package wksc.com.train.teachers;

import android.app.Application;
import android.content.Context;

import com.alibaba.mobileim.YWIMKit;
import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.config.PreferenceConfig;

import wksc.com.train.teachers.yunwang.YunWangInitHelper;

public class CustomApplication extends Application {

    private static CustomApplication application;
    private YWIMKit mIMKit;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static CustomApplication getApplication() {
        // Null until onCreate has run.
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public IConfig getPreferenceConfig() {
        return PreferenceConfig.getPreferenceConfig(this);
    }

    public YWIMKit getYWIMKit() {
        return mIMKit;
    }

    public void setYWIMKit(YWIMKit imKit) {
        mIMKit = imKit;
    }

    /**
     * 登录后自动登录用户的即时通讯账号
     */
    public void autoEMLogin() {
        // When no user id is stored, an empty string is passed on.
        YunWangInitHelper.getInstance().initIMLogin(getPreferenceConfig().getString("userid", ""), null);
    }
}
