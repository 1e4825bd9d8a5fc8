/*
 * Static wrapper over one private SharedPreferences file. Until init receives a context, writes
 * are dropped and reads return the given default. Once the file is open, later init calls do
 * nothing.
 */
package com.common.theone.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的 SharedPreferences 存储，使用前需先 init
 */
public class PreferencesUtils {
    private static final String SP_NAME = "theone_sdk_sp";
    private static SharedPreferences sp;

    public static void init(Context context) {
        if (sp == null && context != null) {
            sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        if (sp != null) sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (sp != null) sp.edit().putBoolean(key, value).apply();
    }
}
