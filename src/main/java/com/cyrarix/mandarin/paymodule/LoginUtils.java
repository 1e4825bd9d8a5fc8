/*
 * Runs the same login flow as the login package's LoginUtils, but accepts any Activity. After a
 * successful config refresh it also picks a random head image type before posting
 * "updateUserInfo". Profile name and avatar are saved as soon as login succeeds. The caller then
 * hears success, or failure when the config refresh fails. Cancellation and login failure are
 * passed straight through to the optional callback.
 */
package com.cyrarix.mandarin.paymodule;

import android.app.Activity;
import android.util.Log;

import com.cyrarix.mandarin.utils.UserInfoUtil;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.easy.login.entity.LoginData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.login.module.LoginModule;
import com.login.module.listeners.OnLoginListener;

import java.util.Random;

public class LoginUtils {

    private static LoginUtils mInstance;

    /**
     * Lazily creates the single shared instance; later calls return the same object.
     */
    public static LoginUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LoginUtils();
        }
        return mInstance;
    }

    /**
     * callBack may be null; each branch checks it before use.
     */
    public void startLogin(final Activity activity, OnLoginCallBack callBack) {

        LoginModule.getInstance().startLogin(activity, new OnLoginListener() {
            @Override
            public void onLoginSuccess(int type, LoginData info) {
                // Stored before the config request, so these values remain even if the request
                // fails.
                UserInfoUtil.setUserName(info.getUserInfo().getNickName());
                UserInfoUtil.setHeadUrl(info.getUserInfo().getAvatar());
                ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
                    @Override
                    public void onSuccess() {
                        int Max = 3;
                        int Min = 1;
                        // nextInt(Max - Min + 1) gives 0 to 2, and adding Min shifts that range to
                        // 1 to 3. For example, nextInt returning 2 gives Type 3.
                        int Type = new Random().nextInt(Max - Min + 1) + Min;
                        Log.e("LoginUtils", "登录成功=========> type: " + Type);
                        // The image type is saved before "updateUserInfo" is posted, so observers
                        // that refresh on that event see the new value.
                        UserInfoUtil.setHeadImage(Type);
                        LiveEventBus.get("updateUserInfo", Boolean.class).post(true);
                        if (null != callBack)
                            callBack.onLoginSuccess();
                    }

                    @Override
                    public void onError() {
                        // A config failure after a successful login is reported as a login
                        // failure.
                        if (null != callBack)
                            callBack.onLoginFailed();
                    }
                });
            }

            @Override
            public void onLoginFailed(String msg) {
                if (null != callBack)
                    callBack.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                if (null != callBack)
                    callBack.onLoginCancel();
            }
        });
    }


    /**
     * Empty default methods let callers override only the outcomes they need.
     */
    public static class OnLoginCallBack {
        public void onLoginSuccess() {

        }

        public void onLoginFailed() {

        }

        public void onLoginCancel() {

        }

    }
}
