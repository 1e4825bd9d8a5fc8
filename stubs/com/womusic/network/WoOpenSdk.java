/*
 * Stand-in for com.womusic.network.WoOpenSdk, China Unicom's Wo Music open SDK (ring-tone product
 * ordering and SMS verify codes). The carrier service is not rebuilt: init checks the app secrets,
 * orderRingtoneProduct checks its input and hands back the order page (the caller's redirect page
 * carrying the order; the carrier fee is never taken, so the order is unpaid), and sendVerifyCode
 * makes a code that is only written to the log (debug init). Answers arrive on the main thread, as
 * (result JSON, HTTP-like response code, message).
 */
package com.womusic.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.UUID;

public class WoOpenSdk {

    public static final Companion Companion = new Companion();

    private static final String TAG = "WoOpenSdk";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface CallBack {
        void onSuccess(String response, String responseCode, String responseMsg);

        void onError(IOException e);
    }

    public interface InitCallback {
        void onResult(int code, String msg);
    }

    public static final class Companion {
        private final Api mApi = new Api();
        private volatile boolean debug;

        private Companion() {
        }

        public Api getMApi() {
            return mApi;
        }

        public void init(String loginSecret, String signSecret, boolean isDebug, InitCallback callback) {
            boolean ok = !TextUtils.isEmpty(loginSecret) && !TextUtils.isEmpty(signSecret);
            if (ok) debug = isDebug;
            MAIN.post(() -> callback.onResult(ok ? 0 : -1, ok ? "初始化成功" : "密钥为空"));
        }
    }

    public static final class Api {
        private final SecureRandom random = new SecureRandom();

        private Api() {
        }

        /**
         * @param callbackUrl 订购完成后跳转的页面
         */
        public void orderRingtoneProduct(String msisdn, String productId, String orderType, String payType,
                                         String channelId, String callbackUrl, String extInfo, CallBack callBack) {
            JSONObject result = new JSONObject();
            try {
                String error = checkPhone(msisdn);
                if (error == null && TextUtils.isEmpty(productId)) error = "产品编码为空";
                if (error == null && TextUtils.isEmpty(channelId)) error = "渠道编码为空";
                if (error == null && TextUtils.isEmpty(callbackUrl)) error = "回调地址为空";
                if (error != null) {
                    result.put("returnCode", "1001").put("description", error);
                } else {
                    String orderId = UUID.randomUUID().toString().replace("-", "");
                    String url = Uri.parse(callbackUrl).buildUpon()
                            .appendQueryParameter("orderId", orderId)
                            .appendQueryParameter("msisdn", msisdn)
                            .appendQueryParameter("productId", productId)
                            .appendQueryParameter("channelId", channelId)
                            .appendQueryParameter("status", "unpaid")
                            .build().toString();
                    result.put("returnCode", "0000").put("description", "成功").put("orderId", orderId).put("url", url);
                }
            } catch (JSONException e) {
                MAIN.post(() -> callBack.onError(new IOException(e)));
                return;
            }
            MAIN.post(() -> callBack.onSuccess(result.toString(), "200", "OK"));
        }

        public void sendVerifyCode(String msisdn, String smsType, String productId, CallBack callBack) {
            JSONObject result = new JSONObject();
            try {
                String error = checkPhone(msisdn);
                if (error == null && TextUtils.isEmpty(productId)) error = "产品编码为空";
                if (error != null) {
                    result.put("returnCode", "1001").put("description", error);
                } else {
                    String code = String.format("%06d", random.nextInt(1000000));
                    if (Companion.debug) Log.i(TAG, "verify code for " + msisdn + " (" + smsType + "/" + productId + "): " + code);
                    result.put("returnCode", "0000").put("description", "验证码已发送");
                }
            } catch (JSONException e) {
                MAIN.post(() -> callBack.onError(new IOException(e)));
                return;
            }
            MAIN.post(() -> callBack.onSuccess(result.toString(), "200", "OK"));
        }

        private static String checkPhone(String msisdn) {
            return msisdn != null && msisdn.matches("1\\d{10}") ? null : "手机号码格式错误";
        }
    }
}
