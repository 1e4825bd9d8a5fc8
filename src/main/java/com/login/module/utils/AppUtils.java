/*
 * Reads the app's display label from its application info; any exception yields an empty string
 * instead of propagating.
 */
package com.login.module.utils;

import android.content.Context;

public class AppUtils {

    /**
     * 应用名称（清单中的 application label）
     */
    public static String getAppName(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
