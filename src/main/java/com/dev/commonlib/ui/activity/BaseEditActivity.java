package com.dev.commonlib.ui.activity;

/**
 * 带输入框的页面基类
 */
public class BaseEditActivity extends BaseActivity {
}
