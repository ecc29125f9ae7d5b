/*
 * Common base for the app's screens. Each screen adds itself to the shared activity stack on
 * create and removes itself on destroy, and when the last one is gone all pending network requests
 * are cancelled. It also offers short toasts, starting another screen by class with optional
 * extras, and showing or hiding the soft keyboard.
 */
package com.dev.commonlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dev.commonlib.utils.AppManager;
import com.dev.commonlib.utils.ToastUtil;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.retrofit.RequestManager;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate so anonymous listeners in subclasses can refer to the activity; it
     * is null until onCreate runs.
     */
    protected Activity me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        // Removal comes first, so isEmpty tells whether any other registered screen is still alive
        // before requests are cancelled.
        if (AppManager.getAppManager().isEmpty()) {
            RequestManager.cancelAll();
        }
        super.onDestroy();
    }

    public CustomApplication getGlobalApplication() {
        return (CustomApplication) getApplication();
    }

    public void showToast(String msg) {
        ToastUtil.showShortMessage(this, msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void ToastMessage(String msg) {
        showToast(msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showKeyboard(View view) {
        // Focus is requested first so that the keyboard opens for this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the view's window token, so the view has to be attached to this
        // window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
