/*
 * Turns payment and login results into OnPayCallBack events for the caller. init configures
 * LoginTool and LoginModule. startPay records the payment source and callback on the singleton,
 * and pay hands off to PayModule's H5 flow. A successful payment is confirmed to the caller only
 * after updateAdConfig refreshes the config and posts "updateUserInfo". On the login path, a
 * successful login also refreshes the config. The caller is then told about VIP status, or the
 * payment screen is opened again for a non-VIP user. mPayFromEnum and mPayCallBack are shared by
 * every pending listener, so each new startPay redirects the results of earlier flows.
 */
package com.cyrarix.mandarin.paymodule;

import android.app.Activity;
import android.util.Log;

import com.cyrarix.mandarin.paymodule.listener.OnPayResultListener;
import com.cyrarix.mandarin.utils.UserInfoUtil;
import com.cyrarix.mandarin.utils.VipUtils;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.easy.login.LoginTool;
import com.easy.login.entity.LoginData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.login.module.LoginModule;
import com.login.module.config.LoginConstants;
import com.login.module.listeners.OnLoginListener;

public class PayUtils {

    private static PayUtils mInstance;
    private PayFromEnum mPayFromEnum;

    /**
     * Lazily creates the shared instance; the same object, with its stored source and callback, is
     * returned afterwards.
     */
    public static PayUtils getInstance() {
        if (mInstance == null) {
            mInstance = new PayUtils();
        }
        return mInstance;
    }

    /**
     * The WeChat id and secret come from LoginConstants and are passed to LoginTool along with an
     * analytics key.
     */
    public void init(Activity activity) {
        LoginTool.Builder builder = new LoginTool.Builder()
                .setWxAppId(LoginConstants.WX_APP_ID)
                .setWxAppSecret(LoginConstants.WX_APPSECRET)
                .setUmKey("YOUR_UMENG_APP_KEY");
        LoginTool.getInstance().init(activity, builder);

        // LoginModule is given the Application rather than the Activity.
        LoginModule.getInstance().init(activity.getApplication());
    }

    private OnPayCallBack mPayCallBack;

    /**
     * Replaces the stored source and callback. Anonymous listeners from an earlier call read these
     * fields, so they report to the newest callback.
     */
    public void startPay(Activity activity, PayFromEnum payFromEnum, OnPayCallBack payCallBack) {
        mPayFromEnum = payFromEnum;
        mPayCallBack = payCallBack;
        pay(activity);
    }

    private void pay(Activity activity) {
        // isSimplePay is passed as false.
        PayModule.getInstance().startPay(activity, false, mPayFromEnum, new OnPayResultListener() {
            @Override
            public void onPaySuccess() {
                // Success is not reported right away: updateAdConfig(true, ...) refreshes the
                // config and calls onPaySuccess only if the refresh succeeds.
                updateAdConfig(true, activity);

            }

            @Override
            public void onPayFailed() {
                if (mPayCallBack != null) {
                    mPayCallBack.onPayFailed();
                }
            }

            @Override
            public void onPayCancel() {
                // "payCancel" is posted to other observers before the caller's own callback runs.
                LiveEventBus.get("payCancel", Boolean.class).post(true);
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCancel();
                }
            }

            @Override
            public void onVipCancel() {
                if (mPayCallBack != null) {
                    mPayCallBack.onVipCancel();
                }
            }

            @Override
            public void onLoginVip() {
                if (mPayCallBack != null) {
                    mPayCallBack.onLoginVip();
                }
            }
        });
    }


    private void login(Activity activity) {
        // Fills in a default source so the log line below can read its fields.
        if (mPayFromEnum == null) {
            mPayFromEnum = new PayFromEnum("未知", "未知");
        }
        Log.e("PayUtils", "开始登录=====>  getResId:" + mPayFromEnum.getResId() + " getResName：" + mPayFromEnum.getResName() + " getDescribe： " + mPayFromEnum.getDescribe());
        LoginModule.getInstance().startLogin(activity, new OnLoginListener() {
            @Override
            public void onLoginSuccess(int type, LoginData info) {
                UserInfoUtil.setUserName(info.getUserInfo().getNickName());
                UserInfoUtil.setHeadUrl(info.getUserInfo().getAvatar());
                // Calls updateAdConfig with isPay false, so after the refresh a VIP user gets
                // onLoginVip and any other user is sent on to pay.
                updateAdConfig(false, activity);
            }

            @Override
            public void onLoginFailed(String msg) {

            }

            @Override
            public void onLoginCancel() {
                // Cancelling login is reported the same way as cancelling the payment page: a
                // "payCancel" post, then onPayCancel.
                LiveEventBus.get("payCancel", Boolean.class).post(true);
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCancel();
                }
            }
        });

    }

    /**
     * isPay picks the outcome. With true, the caller gets onPaySuccess. With false and
     * VipUtils.isVip() true, it gets onLoginVip. With false and not VIP, pay(activity) opens the
     * payment screen again.
     */
    private void updateAdConfig(boolean isPay, Activity activity) {
        ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                // Posted on every successful refresh, before any callback, so user info observers
                // update first.
                LiveEventBus.get("updateUserInfo", Boolean.class).post(true);
                if (isPay) {
                    if (mPayCallBack != null) {
                        mPayCallBack.onPaySuccess();
                    }
                } else {
                    if (VipUtils.isVip()) {
                        if (mPayCallBack != null) {
                            mPayCallBack.onLoginVip();
                        }
                    } else {
                        pay(activity);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Declared abstract but has no abstract methods; every method is an empty default, so
     * subclasses override only the outcomes they need.
     */
    public abstract static class OnPayCallBack {
        public void onPaySuccess() {

        }

        public void onPayFailed() {

        }

        public void onPayCancel() {

        }

        public void onVipCancel() {

        }


        public void onLoginVip() {

        }
    }
}
