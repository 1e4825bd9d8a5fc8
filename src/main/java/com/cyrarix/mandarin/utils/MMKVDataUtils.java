/*
 * Wraps one shared MMKV store, opened with ID "mandarin" in multi-process mode, behind static
 * typed getters and setters plus a launch counter. init must run first, because every other method
 * uses mmkv directly and it is null until then. Getters without a default return -1 for numbers,
 * null for strings and false for booleans, which callers cannot tell apart from a stored value
 * equal to that default.
 */
package com.cyrarix.mandarin.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MMKVDataUtils {

    private MMKVDataUtils() {
        // Throwing here blocks instantiation even through reflection.
        throw new AssertionError();
    }

    private static MMKV mmkv;

    public static void init(Context context) {
        // After the first call has opened the store, later calls do nothing, so MMKV.initialize
        // and the store opening run once.
        if (mmkv == null) {
            MMKV.initialize(context);
            mmkv = MMKV.mmkvWithID("mandarin", MMKV.MULTI_PROCESS_MODE);
        }
    }

    public static boolean putString(String key, String value) {
        // The put methods return MMKV's encode result, true when the value was written.
        return mmkv.encode(key, value);
    }

    public static String getString(String key) {
        return mmkv.decodeString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        return mmkv.encode(key, value);
    }

    public static int getInt(String key) {
        return mmkv.decodeInt(key, -1);
    }


    public static int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        return mmkv.encode(key, value);
    }

    public static long getLong(String key) {
        return mmkv.decodeLong(key, -1L);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static boolean putFloat(String key, float value) {
        return mmkv.encode(key, value);
    }

    public static float getFloat(String key) {
        return mmkv.decodeFloat(key, -1f);
    }

    public static float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        return mmkv.encode(key, value);
    }

    public static boolean getBoolean(String key) {
        return mmkv.decodeBool(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    /**
     * 获取已启动次数
     */
    public static int getStartCount() {
        // This defaults to 0 rather than the -1 used by getInt, so an install with no record reads
        // as zero launches.
        return mmkv.decodeInt("start_count", 0);
    }

    /**
     * 保存启动次数
     */
    public static void saveStartCount() {
        // Adds one to the stored count, so 4 becomes 5, and with nothing stored it writes 1.
        int count = getStartCount() + 1;
        mmkv.encode("start_count", count);
    }
}
