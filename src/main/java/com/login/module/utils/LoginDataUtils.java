/*
 * Wraps one MMKV store with the ID "loginData", opened in multi-process mode, behind static typed
 * get and put helpers. init must run before any other method, because every helper uses the static
 * mmkv field, which stays null until then. Login state is kept under fixed keys: the whole
 * LoginData object as Gson JSON, the logged-in flag and the login type. The user's nickname is
 * keyed by the current user token.
 */
package com.login.module.utils;

import android.content.Context;
import android.text.TextUtils;

import com.common.theone.utils.ConfigUtils;
import com.easy.login.entity.LoginData;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

public class LoginDataUtils {
    private static MMKV mmkv;
    /**
     * Throwing here stops instances from being created, even through reflection; all access goes
     * through the static methods.
     */
    private LoginDataUtils() {

        throw new AssertionError();
    }

    /**
     * Only the first call opens the store; later calls, with any context, leave it unchanged.
     */
    public static void init(Context context) {
        if (mmkv == null) {
            MMKV.initialize(context);
            mmkv= MMKV.mmkvWithID("loginData",MMKV.MULTI_PROCESS_MODE);

        }
    }
    public static boolean putString(String key, String value) {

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

    /**
     * Returns -1 for a missing key, so a stored -1 cannot be told apart from an absent value; use
     * the overload with a default value when that matters.
     */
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

        return mmkv.decodeFloat(key, -1F);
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
     * Passing null clears the saved data by writing an empty string rather than removing the key.
     */
    public static void setLoginData(LoginData loginData) {
        if (loginData != null) {
            String userInfoJson = new Gson().toJson(loginData);
            mmkv.encode("loginData",userInfoJson);
        } else {
            mmkv.encode("loginData", "");
        }
    }

    /**
     * Never returns null when nothing is saved: an empty or missing value gives a fresh LoginData,
     * so callers get an empty object after a logout.
     */
    public static LoginData getLoginData() {

        String userInfoString = mmkv.decodeString("loginData", "");
        if (TextUtils.isEmpty(userInfoString)) {
            return new LoginData();
        }
        return new Gson().fromJson(userInfoString, LoginData.class);
    }


    public static void setLogin(boolean islogin) {
        mmkv.encode("isLogin",islogin);
    }

    public static boolean getLogin() {
        return mmkv.decodeBool("isLogin",false);
    }

    public static void setLoginType(int loginType) {
        mmkv.encode("login_type",loginType);
    }

    public static int getLoginType() {
        // Defaults to 1 when no type has been saved, so a never-set login type reads as type 1.
        return mmkv.decodeInt("login_type",1);
    }

    // 昵称以当前用户 token 为键保存
    public static void setPhoneNickName(String nickName) {
        // Changing the token makes an earlier nickname unreachable through getPhoneNickName,
        // although the old entry stays in the store.
        mmkv.encode(ConfigUtils.getUserToken(),nickName);
    }

    public static String getPhoneNickName(){
        return mmkv.decodeString(ConfigUtils.getUserToken());
    }
}
