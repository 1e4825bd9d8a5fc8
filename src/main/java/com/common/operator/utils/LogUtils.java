/*
 * Debug logging that prints only while isShowDebugLog is true, and it is false by default.
 * String.valueOf turns a null message into "null".
 */
package com.common.operator.utils;

import android.util.Log;

public class LogUtils {
    public static boolean isShowDebugLog = false;

    public static void showLogE(String tag, String msg) {
        if (isShowDebugLog) Log.e(tag, String.valueOf(msg));
    }

    public static void showLogD(String tag, String msg) {
        if (isShowDebugLog) Log.d(tag, String.valueOf(msg));
    }
}
