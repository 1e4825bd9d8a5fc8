/*
 * Lazily created singleton around one MMKV store opened in multi-process mode, so several
 * processes of the app share the same keys. encode and decodeString pass straight through to it.
 */
package com.common.file.utils;

import com.tencent.mmkv.MMKV;

/**
 * 文件 SDK 的键值存储（MMKV，需先 MMKV.initialize）
 */
public class SpUtils {
    private static volatile SpUtils instance;
    private final MMKV mmkv;

    private SpUtils() {
        mmkv = MMKV.mmkvWithID("theone_file", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Double-checked locking on a volatile field, so only one MMKV handle is opened even if
     * threads race on the first call.
     */
    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    public void encode(String key, String value) {
        mmkv.encode(key, value);
    }

    /**
     * Returns null for a key that was never written.
     */
    public String decodeString(String key) {
        return mmkv.decodeString(key);
    }
}
