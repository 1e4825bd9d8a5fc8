/*
 * Wraps the login module's login flow and reports the outcome through an optional OnLoginCallBack.
 * On a successful login it stores the user's nickname and avatar with UserInfoUtil, then refreshes
 * the remote config through ConfigFactory. Only when that refresh succeeds does it post
 * "updateUserInfo" and report success; a failed refresh is reported as a login failure.
 */
package com.cyrarix.mandarin.login;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrarix.mandarin.utils.UserInfoUtil;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.easy.login.entity.LoginData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.login.module.LoginModule;
import com.login.module.listeners.OnLoginListener;

public class LoginUtils {

    private final static String TAG = "LoginUtils";
    private static LoginUtils mInstance;

    /**
     * Creates the shared instance lazily on the first call; every later call returns that same
     * object.
     */
    public static LoginUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LoginUtils();
        }
        return mInstance;
    }

    /**
     * callBack may be null, since every outcome checks it before calling. A successful login
     * reaches callBack.onLoginSuccess only after the config fetch also succeeds.
     */
    public void startLogin(final AppCompatActivity activity, OnLoginCallBack callBack) {
        LoginModule.getInstance().startLogin(activity, new OnLoginListener() {
            @Override
            public void onLoginSuccess(int type, LoginData info) {
                // Name and avatar are stored before the config fetch, so they stay set even when
                // the fetch then fails.
                UserInfoUtil.setUserName(info.getUserInfo().getNickName());
                UserInfoUtil.setHeadUrl(info.getUserInfo().getAvatar());
                ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
                    @Override
                    public void onSuccess() {
                        // Observers of "updateUserInfo" are told to refresh displayed user data
                        // before the caller hears about success.
                        LiveEventBus.get("updateUserInfo", Boolean.class).post(true);
                        if (null != callBack) {
                            callBack.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onError() {
                        // The login itself succeeded here, but a config failure is still reported
                        // to the caller as a login failure.
                        if (null != callBack) {
                            callBack.onLoginFailed();
                        }
                    }
                });


            }

            @Override
            public void onLoginFailed(String msg) {
                if (null != callBack) {
                    callBack.onLoginFailed();
                }
            }

            @Override
            public void onLoginCancel() {
                if (null != callBack) {
                    callBack.onLoginCancel();
                }
            }
        });
    }


    /**
     * A concrete class with empty defaults, so callers override only the outcomes they care about.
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
