// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): its logger; LogD and LogE only in debug mode (TorriVioSDK.init).
package com.torrivio.sdk.utils;

import android.util.Log;

public class LogUtils {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void showLogE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void LogD(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void LogE(String tag, String msg) {
        if (sDebug) {
            Log.e(tag, msg);
        }
    }
}
