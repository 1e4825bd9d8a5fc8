/*
 * Reads the global ADB setting, treating a missing value as 0, to tell whether USB debugging is
 * on.
 */
package com.common.theone.utils.device;

import android.content.Context;
import android.provider.Settings;

public class DDMHSystemUtil {

    /**
     * 是否开启了 USB 调试
     */
    public static boolean enableAdb(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }
}
