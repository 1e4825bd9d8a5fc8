// Stand-in for the carrier one-click login SDK (com.umeng.umverify.UMVerifyHelper). There is no carrier gateway:
// one-click is available when the SDK info is set, TelephonyManager reports a ready SIM and the SIM operator is a
// mainland carrier (MCC 460: CMCC/CUCC/CTCC); otherwise checkEnvAvailable fails (600017 no SDK info, 600007 no SIM,
// 600004 other operator). Robolectric reports a ready SIM with no operator by default, so there one-click is
// unavailable (600004) unless a test sets the SIM operator (e.g. "46001").
// getLoginToken shows UMAuthActivity (the app's registered XML page under it); tapping login with the protocol
// checked answers 600000 with a token that is stable for the SIM and number ("umv_" + SHA-1 hex).
package com.umeng.umverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {
    private static UMVerifyHelper sInstance;

    private Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private UMTokenResultListener mListener;
    private UMAuthUIControlClickListener mClickListener;
    private UMAuthRegisterXmlConfig mXmlConfig;
    private UMAuthUIConfig mUIConfig = new UMAuthUIConfig.Builder().create();
    private String mSdkInfo;
    private Activity mPage;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new UMVerifyHelper();
        }
        sInstance.mContext = context.getApplicationContext();
        sInstance.mListener = listener;
        return sInstance;
    }

    static UMVerifyHelper current() {
        return sInstance;
    }

    public void setAuthSDKInfo(String info) {
        mSdkInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        mListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        mClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        mXmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        mXmlConfig = null;
    }

    /** Views added in code (addAuthRegistViewConfig) are not offered by this stand-in, so there is none to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        mUIConfig = config;
    }

    public void checkEnvAvailable(int type) {
        String error = envError();
        if (error == null) {
            tokenSuccess(ret("600024", "终端支持认证", null));
        } else {
            tokenFailed(error);
        }
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        String error = envError();
        mMain.post(() -> {
            if (error == null) {
                listener.onTokenSuccess(vendor());
            } else {
                listener.onTokenFailed(vendor(), error);
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        String error = envError();
        if (error != null) {
            tokenFailed(error);
            return;
        }
        Intent intent = new Intent(context, UMAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void quitLoginPage() {
        if (mPage != null) {
            mPage.finish();
            mPage = null;
        }
    }

    UMAuthUIConfig uiConfig() {
        return mUIConfig;
    }

    UMAuthRegisterXmlConfig xmlConfig() {
        return mXmlConfig;
    }

    void onPageShown(Activity page) {
        mPage = page;
        tokenSuccess(ret("600001", "唤起授权页成功", null));
    }

    void onPageGone(Activity page) {
        if (mPage == page) {
            mPage = null;
        }
    }

    void click(String code, Context context, String json) {
        if (mClickListener != null) {
            mClickListener.onClick(code, context, json);
        }
    }

    void onLogin() {
        tokenSuccess(ret("600000", "获取token成功", "umv_" + sha1(simOperator() + "|" + identity())));
    }

    void tokenSuccess(String ret) {
        UMTokenResultListener listener = mListener;
        mMain.post(() -> listener.onTokenSuccess(ret));
    }

    void tokenFailed(String ret) {
        UMTokenResultListener listener = mListener;
        mMain.post(() -> listener.onTokenFailed(ret));
    }

    /** The page's number: the SIM's line number masked as 138****0000, or a neutral label when it is not readable. */
    String maskedNumber() {
        String n = lineNumber().replaceAll("\\D", "");
        return n.length() >= 11 ? n.substring(n.length() - 11, n.length() - 8) + "****" + n.substring(n.length() - 4) : "本机号码";
    }

    String carrierName() {
        return "CUCC".equals(vendor()) ? "中国联通" : "CTCC".equals(vendor()) ? "中国电信" : "中国移动";
    }

    String vendorTerms() {
        return "CUCC".equals(vendor()) ? "联通统一认证服务条款" : "CTCC".equals(vendor()) ? "天翼账号服务与隐私协议" : "中国移动认证服务条款";
    }

    private String envError() {
        if (TextUtils.isEmpty(mSdkInfo)) {
            return ret("600017", "AppID Secret解析失败", null);
        }
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return ret("600007", "未检测到sim卡", null);
        }
        if (!simOperator().startsWith("460")) {
            return ret("600004", "获取运营商配置信息失败", null);
        }
        return null;
    }

    private String simOperator() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }

    private String vendor() {
        switch (simOperator()) {
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return simOperator().startsWith("460") ? "CMCC" : "";
        }
    }

    @SuppressWarnings("MissingPermission")
    private String lineNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm.getLine1Number();
            return n == null ? "" : n;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The phone number when readable, else the device id, so the token is stable for one SIM on one device. */
    private String identity() {
        String n = lineNumber();
        return n.isEmpty() ? Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID) : n;
    }

    private String ret(String code, String msg, String token) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("vendorName", vendor());
        if (token != null) {
            map.put("token", token);
        }
        return new Gson().toJson(map);
    }

    private static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
