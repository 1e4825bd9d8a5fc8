/*
 * Wraps one private SharedPreferences file in static typed getters and setters, plus helpers that
 * keep the phone number, operator, redirect type and two Gson JSON payloads under fixed keys. init
 * must run once, usually from the Application, before any write. Every helper goes through the
 * generic put and get methods, and writes use commit, so the data is on disk before the call
 * returns.
 */
package com.common.operator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.operator.entity.OperatorInfo;
import com.common.operator.entity.OperatorRingInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 存放一些常用增加的SharedPreferences存取
 **/
public class SpUtils {

	/**
	 * Name of the preferences file; every key below lives in this one file.
	 */
	private static String SHARED_PREFERENCES_NAME = "operatorSpdata";


	/**
	 * Shared by all methods and null until init runs; putString and the getters check it so they
	 * do not touch a store that is not set up.
	 */
	private static SharedPreferences mPreferences;

	/**
	 * Throwing here keeps the class static-only, so even reflection cannot build an instance.
	 */
	private SpUtils() {
		throw new AssertionError();
	}

	/**
	 * 初始化文件，最好放到application中初始化
	 * 
	 * @param context 上下文
	 */
	public static void init(Context context) {

		// Only the first call opens the file, so later calls with another Context keep the first
		// store; MODE_PRIVATE limits the file to this app.
		if (mPreferences == null) {
			mPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		}
	}

	/**
	 * 存储类型:String<br>
	 * key 值为：key
	 */
	public static boolean putString(String key, String value) {

		// Returns false before init instead of throwing, so callers can tell that nothing was
		// written.
		if (mPreferences == null) {
			return false;
		}

		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putString(key, value);
		// commit writes synchronously and returns whether the disk write succeeded, unlike apply.
		return edit.commit();
	}

	/**
	 * 获取类型：String<br>
	 * key 值为：key
	 */
	public static String getString(String key) {
		return getString(key, null);
	}

	/**
	 * 获取类型：String<br>
	 * key 值为：key
	 */
	public static String getString(String key, String defValue) {
		// Before init this returns an empty string whatever defValue is, so getString(key) gives
		// "" rather than null in that state.
		if (mPreferences == null) {
			return "";
		}
		return mPreferences.getString(key, defValue);
	}

	/**
	 * 存储类型:int<br>
	 * key 值为：key
	 */
	public static boolean putInt(String key, int value) {
		// mPreferences is used directly here, so init must already have run.
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putInt(key, value);
		return edit.commit();
	}

	/**
	 * 获取类型：int<br>
	 * key 值为：key
	 */
	public static int getInt(String key) {
		return getInt(key, -1);
	}

	/**
	 * 获取类型：int<br>
	 * key 值为：key
	 */
	public static int getInt(String key, int defValue) {
		// Before init the answer is 0, not defValue; after init a missing key gives defValue, for
		// example -1 through getInt(key).
		if (mPreferences == null) {
			return 0;
		}
		return mPreferences.getInt(key, defValue);
	}

	/**
	 * 存储类型:long<br>
	 * key 值为：key
	 */
	public static boolean putLong(String key, long value) {
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putLong(key, value);
		return edit.commit();
	}

	/**
	 * 获取类型：long<br>
	 * key 值为：key
	 */
	public static long getLong(String key) {
		return getLong(key, -1L);
	}

	/**
	 * 获取类型：long<br>
	 * key 值为：key
	 */
	public static long getLong(String key, long defValue) {
		if (mPreferences == null) {
			return 0;
		}
		return mPreferences.getLong(key, defValue);
	}

	/**
	 * 存储类型:float<br>
	 * key 值为：key
	 */
	public static boolean putFloat(String key, float value) {
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putFloat(key, value);
		return edit.commit();
	}

	/**
	 * 获取类型：float<br>
	 * key 值为：key
	 */
	public static float getFloat(String key) {
		return getFloat(key, -1F);
	}

	/**
	 * 获取类型：float<br>
	 * key 值为：key
	 */
	public static float getFloat(String key, float defValue) {
		if (mPreferences == null) {
			return 0;
		}
		return mPreferences.getFloat(key, defValue);
	}

	/**
	 * 存储类型:boolean<br>
	 * key 值为：key
	 */
	public static boolean putBoolean(String key, boolean value) {
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putBoolean(key, value);
		return edit.commit();
	}

	/**
	 * 获取类型：boolean<br>
	 * key 值为：key
	 */
	public static boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	/**
	 * 获取类型：boolean<br>
	 * key 值为：key
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		if (mPreferences == null) {
			return false;
		}
		return mPreferences.getBoolean(key, defValue);
	}

	/**
	 * 设置登录过的手机号码
	 */
	public static void setPhone(String phone) {
		// A null phone is ignored, so any stored number stays unchanged.
		if (phone == null) {
			return;
		}
		putString("phone", phone);
	}

	/**
	 * 拿到登录过的手机号码
	 */
	public static String getPhone() {
		// The empty-string default means callers get "" rather than null when no number is stored.
		return getString("phone", "");
	}

	/**
	 * 运营商
	 */
	public static void setPhoneOperator(String phoneOperator) {
		putString("phoneOperator", phoneOperator);
	}

	/**
	 * 拿到运营商
	 */
	public static String getPhoneOperator() {
		return getString("phoneOperator", "");
	}

	/**
	 * 存储 跳转类型值
	 */
	public static void setRedirectType(int redirectType) {
		putInt("redirectType", redirectType);
	}

	/**
	 * 获取跳转类型值
	 *
	 */
	public static int getRedirectType() {
		// A missing key reads as 1.
		return getInt("redirectType", 1);
	}

	/**
	 * 存储短信模块的运营商连接
	 */
	public static void setRingUrl(List<OperatorRingInfo> ringInfoList) {
		// A null or empty list writes nothing, so any list stored earlier stays in place.
		if(ringInfoList != null && ringInfoList.size() > 0) {
			String ring = new Gson().toJson(ringInfoList);
			putString("ringInfoList", ring);
		}
	}

	/**
	 * 获取运营商获取短信的信息
	 */
	public static List<OperatorRingInfo> getRingInfo(){
		String ringInfoList = getString("ringInfoList", "");
		if (TextUtils.isEmpty(ringInfoList)) {
			return null;
		}
		// The TypeToken keeps the generic element type, so Gson builds OperatorRingInfo objects
		// rather than maps; an empty or missing value has already returned null above.
		return new Gson().fromJson(ringInfoList, new TypeToken<List<OperatorRingInfo>>(){}.getType());
	}


	/**
	 * 存储信息到本地
	 */
	public static void setCUCCInfo(OperatorInfo cuccinfo) {
		// Stored as JSON under "cuccinfo"; a null argument leaves the old value in place.
		if (cuccinfo != null) {
			putString("cuccinfo", new Gson().toJson(cuccinfo));
		}
	}

	/**
	 * 获取信息
	 */
	public static OperatorInfo getCUCCInfo() {
		String cuccinfo = getString("cuccinfo", "");
		// An empty string means nothing is stored or the store is not set up, and both cases give
		// null.
		if (!TextUtils.isEmpty(cuccinfo)) {
			return new Gson().fromJson(cuccinfo, OperatorInfo.class);
		} else {
			return null;
		}
	}
}
