/*
 * Subclasses supply a layout id and two setup hooks, which onCreate drives for every screen. TAG
 * holds the concrete subclass's simple name, because getClass runs on the instance.
 */
package com.login.module.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 登录模块页面基类：设置布局后依次调用 initStatusBar、initView
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the hooks run, or findViewById inside them would return
        // null.
        setContentView(getLayoutId());
        initStatusBar();
        initView();
    }

    protected abstract void initStatusBar();

    protected abstract int getLayoutId();

    protected abstract void initView();
}
