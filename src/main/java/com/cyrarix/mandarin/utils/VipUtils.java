/*
 * Answers VIP questions from remote ad-config flags and reads the membership expiry from stored
 * login data. It also parses date strings into timestamps.
 */
package com.cyrarix.mandarin.utils;

import android.util.Log;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.easy.login.entity.UserInfo;
import com.login.module.utils.LoginDataUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VipUtils {

    /**
     * 是否VIP
     */
    public static boolean isVip() {
        // When show_vip is off, every user counts as VIP. Only with show_vip on does the "vip"
        // flag decide.
        if (!isShowVip()) {
            return true;
        }
        return AdConfigs.getInstance().isAdConfigsDisplay("vip", false);
    }

    /**
     * 是否展示VIP功能
     */
    public static boolean isShowVip() {
        return AdConfigs.getInstance().isAdConfigsDisplay("show_vip", false);
    }

    /**
     * 获取vip到期时间
     */
    public static String getVipExpireTime() {
        try {
            // A missing user info returns the empty string. The catch also turns any exception,
            // such as a null result from getLoginData, into "".
            UserInfo userInfo = LoginDataUtils.getLoginData().getUserInfo();
            if (userInfo != null) {
                return userInfo.getMemberExpireDay();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 时间日期转时间戳毫秒数
     */
    public static long stringToTimestamp(String date) {
        try {
            // A yyyy-MM-dd string is read as midnight in GMT+8, which is 8 hours before UTC
            // midnight of that day. Null or unparseable input returns 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            long time = sdf.parse(date).getTime();
            Log.e("TAG", " stringToTimestamp----> time: " + date + " ts: " + time);
            return time;
        } catch (Exception e) {
            return 0L;
        }
    }
}
