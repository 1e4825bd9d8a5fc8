/*
 * Thin wrappers over android.util.Log; the show variants check the static flag on every call, so
 * logging can be switched on at runtime.
 */
package com.common.file.utils;

import android.util.Log;

/**
 * LogE/LogD 总是输出；showLogE/showLogD 仅在 isShowDebugLog 时输出
 */
public class LogUtils {
    public static boolean isShowDebugLog = false;

    public static void LogE(String tag, String msg) {
        // String.valueOf passes a null message as the text "null" instead of null.
        Log.e(tag, String.valueOf(msg));
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void showLogE(String tag, String msg) {
        if (isShowDebugLog) Log.e(tag, String.valueOf(msg));
    }

    public static void showLogD(String tag, String msg) {
        if (isShowDebugLog) Log.d(tag, String.valueOf(msg));
    }
}
