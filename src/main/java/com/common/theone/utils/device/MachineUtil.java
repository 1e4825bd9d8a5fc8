/*
 * Keeps device identifiers under string keys in shared preferences and mirrors them into a
 * properties file in the app's files directory, so a cleared preference can be restored from the
 * file on the next read. Writes go through saveIdToSpAndFile, which updates both stores. Reads go
 * through getUniqueFromSpAndFile, which falls back to the file and copies a value it finds back
 * into preferences. The hashed advertising-id, Android-id and IMEI helpers build on these reads
 * and on isNotEmptyAndZero, and return an empty string instead of throwing when nothing usable
 * exists.
 */
package com.common.theone.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.encrypt.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 设备标识：保存在 SP 中，同时备份到文件，SP 丢失时从文件恢复
 */
public class MachineUtil {
    private static final String ID_FILE = "theone_device_ids";

    /**
     * Returns null when the SDK application has no context yet, and callers then skip the file
     * entirely.
     */
    private static File idFile() {
        Context context = TheoneSDKApplication.getContext();
        return context == null ? null : new File(context.getFilesDir(), ID_FILE);
    }

    /**
     * A missing or unreadable file yields an empty set rather than an error.
     */
    private static synchronized Properties readFile() {
        Properties properties = new Properties();
        File file = idFile();
        if (file != null && file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return properties;
    }

    /**
     * 该 key 是否已经保存了有效的值
     */
    public static boolean getSpAndSpId(String key) {
        return isNotEmptyAndZero(getUniqueFromSpAndFile(key));
    }

    /**
     * 非空且不是全 0（如 00000000-0000-0000-0000-000000000000）
     */
    public static boolean isNotEmptyAndZero(String id) {
        // Example: 00000000-0000-0000-0000-000000000000 strips to an empty string and fails, while
        // 0a-00 leaves a and passes.
        return !TextUtils.isEmpty(id) && !id.replace("0", "").replace("-", "").trim().isEmpty();
    }

    public static synchronized void saveIdToSpAndFile(String key, String value) {
        if (value == null) value = "";
        PreferencesUtils.putString(key, value);
        File file = idFile();
        if (file == null) return;
        // The whole file is rewritten, so the existing keys are read first and written back
        // alongside this one.
        Properties properties = readFile();
        properties.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUniqueFromSpAndFile(String key) {
        String value = PreferencesUtils.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            // An all-zero value already in preferences is returned as is; only an empty one
            // triggers the file lookup.
            value = readFile().getProperty(key, "");
            if (!TextUtils.isEmpty(value)) {
                PreferencesUtils.putString(key, value);
            }
        }
        return value;
    }

    /**
     * aaid 的 md5，无 aaid 且 useAndroidId 时用 androidId 代替，都没有返回 ""
     */
    public static String getMd5AdId(Context context, boolean useAndroidId) {
        String id = getUniqueFromSpAndFile(SPConstants.MIIT_AAID);
        if (!isNotEmptyAndZero(id) && useAndroidId && context != null) {
            // The Android ID fallback is hashed but never saved to either store.
            id = getAndroidId(context);
        }
        return isNotEmptyAndZero(id) ? Md5Utils.string2MD5(id) : "";
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * imei 的 md5，无权限或取不到时返回 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMd5Ei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return isNotEmptyAndZero(imei) ? Md5Utils.string2MD5(imei) : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
