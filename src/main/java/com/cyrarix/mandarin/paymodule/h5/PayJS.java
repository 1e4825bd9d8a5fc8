/*
 * Exposes native calls to the payment page's JavaScript and hands each request to a PayJSCallback.
 * WebView invokes @JavascriptInterface methods on a background thread, so each action is reposted
 * to the main-thread handler before it reaches the callback. getUserInfo is the only method
 * answered synchronously, on the bridge thread. With a null callback, the action methods do
 * nothing.
 */
package com.cyrarix.mandarin.paymodule.h5;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cyrarix.mandarin.paymodule.entity.CreateVipOrderBean;
import com.cyrarix.mandarin.utils.UserInfoUtil;
import com.cyrarix.mandarin.utils.VipUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

public class PayJS {

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private PayJSCallback mCallBack;

    public PayJS(PayJSCallback callBack) {
        mCallBack = callBack;
    }

    @JavascriptInterface
    public void createVipOrder(String json, String callBack) {
        Log.e("SpeechTextJS", "createVipOrder------> json: " + json + " callback: " + callBack);
        createVipOrder(json);
    }

    @JavascriptInterface
    public void createVipOrder(String json) {
        Log.e("SpeechTextJS", "createVipOrder------> json: " + json);
        // A null callback or empty JSON is ignored; malformed JSON makes Gson throw, and that is
        // swallowed, so the page gets no error and no order is placed.
        if (mCallBack != null && !TextUtils.isEmpty(json)) {
            try {
                CreateVipOrderBean bean = new Gson().fromJson(json, CreateVipOrderBean.class);
                mHandler.post(() -> mCallBack.createVipOrder(bean));
            } catch (Exception e) {
            }
        }
    }

    @JavascriptInterface
    public void toNewPage(final String url) {
        Log.e("SpeechTextJS", "toNewPage ----> " + url);
        if (mCallBack == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallBack.toNewPage(url);
            }
        });
    }

    @JavascriptInterface
    public void finishPage() {
        Log.e("PayJS", "finishPage----> ");
        if (mCallBack == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallBack.finishPage();
            }
        });
    }

    @JavascriptInterface
    public String getUserInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("isVip", VipUtils.isVip() ? "yes" : "no");
            json.put("icon", UserInfoUtil.getHeadUrl());
            json.put("name", UserInfoUtil.getUserName());
            json.put("time", VipUtils.getVipExpireTime());
        } catch (Exception ignored) {
        }
        Log.e("SpeechTextJS", "getUserInfo------> json: " + json.toString());
        return json.toString();
    }


    @JavascriptInterface
    public void LoginIn(String callbackName) {
        Log.e("PayJS", "LoginIn----> callbackName: " + callbackName);
        if (mCallBack == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallBack.LoginIn(callbackName);
            }
        });
    }

}
