// Stand-in for the maker's payment SDK (com.ixmebex.pay). The order is created on the app server (createOrder.do,
// the user's token in the "token" header) and reported through onCreateOrder; billing is not rebuilt, there is no
// Alipay or WeChat Pay here, so every order then answers unpaid (the provider's "not completed" code: Alipay 6001,
// WeChat -2); nothing here makes an order paid, only test code does. refund opens the refund page.
package com.ixmebex.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.theone.utils.ConfigUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmebex.pay.listeners.PayCallback;
import com.ixmebex.pay.ui.DrawbackActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Payment {
    private static Payment sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static synchronized Payment getInstance() {
        if (sInstance == null) {
            sInstance = new Payment();
        }
        return sInstance;
    }

    public void payZfb(Activity activity, String goodsId, int needLogin, String ext, PayCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("payType", 1);
        params.put("needLogin", needLogin);
        params.put("ext", ext);
        order(ConfigUtils.getBaseUrl() + "v2/pay/createOrder.do", params, "6001", callback);
    }

    public void payWx(Activity activity, String wxAppId, Map<String, Object> params, String orderUrl,
                      boolean needLogin, PayCallback callback) {
        order(orderUrl, params, "-2", callback);
    }

    public void refund(Context context) {
        Intent intent = new Intent(context, DrawbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void order(String url, Map<String, Object> params, String unpaidCode, PayCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue() == null ? "" : e.getValue()));
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (!TextUtils.isEmpty(ConfigUtils.getUserToken())) {
            request.header("token", ConfigUtils.getUserToken());
        }
        mClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMain.post(() -> callback.onFail("-1", "网络异常：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String code;
                String msg;
                String orderId = null;
                try {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    code = body.has("code") ? body.get("code").getAsString() : "-1";
                    msg = body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : "";
                    JsonElement data = body.get("data");
                    if (data != null && data.isJsonObject() && data.getAsJsonObject().has("orderId")) {
                        orderId = data.getAsJsonObject().get("orderId").getAsString();
                    }
                } catch (Exception e) {
                    code = String.valueOf(response.code());
                    msg = "订单数据异常";
                } finally {
                    response.close();
                }
                if ("0".equals(code) && orderId == null) {
                    code = "-1";
                    msg = "订单数据异常";
                }
                String id = orderId;
                String c = code;
                String m = msg;
                mMain.post(() -> {
                    if (!"0".equals(c)) {
                        callback.onFail(c, TextUtils.isEmpty(m) ? "创建订单失败" : m);
                    } else {
                        callback.onCreateOrder(id);
                        callback.onFail(unpaidCode, "支付未完成");
                    }
                });
            }
        });
    }
}
