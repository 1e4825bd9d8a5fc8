/*
 * Reports an app start with the network type code and the SIM operator code. The request goes out
 * on the IO scheduler, and only the response code or the error is logged.
 */
package com.common.operator.utils;

import android.content.Context;

import com.common.operator.net.ApiRetrofit;
import com.common.theone.base.TheoneSDKApplication;

import io.reactivex.schedulers.Schedulers;

/**
 * 运营商模块日志上报
 */
public class OperatorLogUtil {

    /**
     * 基础SDK配置成功后上报一次启动，带上网络类型与 SIM 卡运营商
     */
    public static void innerStartApp() {
        Context context = TheoneSDKApplication.getContext();
        // Without an application context nothing is sent.
        if (context == null) return;
        ApiRetrofit.getInstance().startApp(GPRSTools.getNetworkState(context), OperatorUtils.getOperator(context))
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> LogUtils.showLogD("OperatorSdk", "startApp: " + bean.getCode()),
                        e -> LogUtils.showLogD("OperatorSdk", "startApp error: " + e.getMessage()));
    }
}
