// Stand-in for the partner sign-in SDK (com.easy.login): one-click, WeChat and phone-code login, user info, logout
// and account removal, each a call to the account server.
// The user's token is kept here and handed to ConfigUtils, which the app's requests read.
package com.easy.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.common.theone.utils.ConfigUtils;
import com.easy.login.entity.LoginData;
import com.easy.login.entity.LogoutData;
import com.easy.login.entity.UserInfo;
import com.easy.login.listeners.CodeCallback;
import com.easy.login.listeners.LoginCallback;
import com.easy.login.listeners.LogoutCallback;
import com.easy.login.listeners.UserCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginTool {
    private static final String BASE_URL = "https://account.easylogin.example/easy-login/";
    private static LoginTool sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private Context mContext;
    private Builder mBuilder = new Builder();
    private LoginCallback mWxCallback;

    public static synchronized LoginTool getInstance() {
        if (sInstance == null) {
            sInstance = new LoginTool();
        }
        return sInstance;
    }

    public void init(Context context, Builder builder) {
        mContext = context.getApplicationContext();
        mBuilder = builder;
    }

    public void oneKeyLogin(String token, LoginCallback callback) {
        login("onekey", token, "", callback);
    }

    /** Opens the app's wxapi.WXEntryActivity (a WXLoginActivity), which answers through onWxResp. */
    public void loginByWx(LoginCallback callback) {
        mWxCallback = callback;
        Intent intent = new Intent().setClassName(mContext, mContext.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra(WXLoginActivity.EXTRA_APP_ID, mBuilder.wxAppId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    void onWxResp(int errCode, String code) {
        LoginCallback callback = mWxCallback;
        mWxCallback = null;
        if (callback == null) {
            return;
        }
        if (errCode == WXLoginActivity.ERR_OK) {
            login("wx", code, "", callback);
        } else {
            callback.onFail(String.valueOf(errCode), errCode == WXLoginActivity.ERR_AUTH_DENIED ? "用户拒绝授权" : "用户取消登录");
        }
    }

    public void sendPhoneCode(String phone, CodeCallback callback) {
        post("v1/sendCode.do", new FormBody.Builder().add("phone", orEmpty(phone)), data -> callback.onSuccess(), callback::onFail);
    }

    public void loginByPhone(String phone, String smsCode, LoginCallback callback) {
        login("phone", phone, smsCode, callback);
    }

    public void getUserInfo(UserCallback callback) {
        post("v1/userInfo.do", new FormBody.Builder().add("token", getToken()),
                data -> callback.onSuccess(mGson.fromJson(data, UserInfo.class)), callback::onFail);
    }

    public void logout(LogoutCallback callback) {
        leave("v1/logout.do", callback);
    }

    public void removeUser(LogoutCallback callback) {
        leave("v1/removeUser.do", callback);
    }

    private void leave(String path, LogoutCallback callback) {
        post(path, new FormBody.Builder().add("token", getToken()), data -> {
            setToken("");
            callback.onSuccess(new LogoutData());
        }, callback::onFail);
    }

    private void login(String type, String credential, String smsCode, LoginCallback callback) {
        String defaultToken = orEmpty(ConfigUtils.getUserToken());
        FormBody.Builder form = new FormBody.Builder().add("type", type).add("credential", orEmpty(credential))
                .add("smsCode", orEmpty(smsCode)).add("defaultToken", defaultToken)
                .add("appKey", orEmpty(mBuilder.umKey)).add("wxAppId", orEmpty(mBuilder.wxAppId));
        post("v1/login.do", form, data -> {
            JsonElement token = data.isJsonObject() ? data.getAsJsonObject().get("token") : null;
            if (token == null || token.isJsonNull()) {
                callback.onFail("-1", "登录数据异常");
                return;
            }
            setToken(token.getAsString());
            callback.onSuccess(new LoginData(token.getAsString(), defaultToken, mGson.fromJson(data, UserInfo.class)));
        }, callback::onFail);
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences("easy_login", Context.MODE_PRIVATE);
    }

    private String getToken() {
        return prefs().getString("token", "");
    }

    private void setToken(String token) {
        prefs().edit().putString("token", token).apply();
        ConfigUtils.setUserToken(token);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private interface Ok {
        void ok(JsonElement data);
    }

    private interface Fail {
        void fail(String code, String msg);
    }

    /** Posts the form and answers on the main thread: envelope {code, msg, data}, code 0 is success. */
    private void post(String path, FormBody.Builder form, Ok ok, Fail fail) {
        Request request = new Request.Builder().url(ConfigUtils.withServer(BASE_URL) + path).post(form.build()).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMain.post(() -> fail.fail("-1", "网络异常：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject body;
                try {
                    body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                } catch (Exception e) {
                    mMain.post(() -> fail.fail(String.valueOf(response.code()), "数据异常"));
                    return;
                } finally {
                    response.close();
                }
                int code = body.has("code") ? body.get("code").getAsInt() : -1;
                String msg = body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : "";
                JsonElement data = body.get("data");
                mMain.post(() -> {
                    if (code == 0) {
                        ok.ok(data);
                    } else {
                        fail.fail(String.valueOf(code), msg);
                    }
                });
            }
        });
    }

    public static class Builder {
        private String wxAppId;
        private String umKey;

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setWxAppSecret(String wxAppSecret) {
            return this;
        }

        public Builder setUmKey(String umKey) {
            this.umKey = umKey;
            return this;
        }
    }
}
