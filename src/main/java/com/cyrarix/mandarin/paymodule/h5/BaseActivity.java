/*
 * Template activity for the payment screens. Subclasses supply a layout id and three setup hooks,
 * and onCreate runs them once each time the activity is created.
 */
package com.cyrarix.mandarin.paymodule.h5;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 支付页面基类：设置布局后依次调用 initStatusBar、initData、initView
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the hooks run, so initStatusBar, initData and initView can
        // already look up views in it.
        setContentView(getLayoutId());
        initStatusBar();
        initData();
        initView();
    }

    public abstract int getLayoutId();

    protected abstract void initStatusBar();

    public abstract void initData();

    public abstract void initView();
}
