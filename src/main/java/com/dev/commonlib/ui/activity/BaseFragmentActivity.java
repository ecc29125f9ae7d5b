package com.dev.commonlib.ui.activity;

/**
 * 承载Fragment的页面基类
 */
public class BaseFragmentActivity extends BaseActivity {
}
