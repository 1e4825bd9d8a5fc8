/*
 * Runs a phone-number one-key login through the Umeng verify SDK, with WeChat and a separate
 * phone-login screen as fallbacks, and reports the outcome to one OnLoginListener. A caller runs
 * init once, then startLogin, which registers a bus observer and calls sdkInit. From there an
 * environment check leads to accelerating the auth page, configuring its layout and requesting a
 * token, whose success path runs through oneKeyLogin and transferUserData. The singleton holds the
 * shared state: the context, the listener, the auth helper, the current token listener and the
 * agreement checkbox flag. Any failure other than a user cancel opens LoginPhoneActivity, and a
 * LoginEvent posted on the bus can also finish the flow through the same listener.
 */
package com.login.module;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.ConfigUtils;
import com.easy.login.LoginTool;
import com.easy.login.entity.LoginData;
import com.easy.login.listeners.LoginCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.login.module.config.LoginEvent;
import com.login.module.listeners.OnLoginListener;
import com.login.module.loading.LoadingUtil;
import com.login.module.network.ApiRetrofit;
import com.login.module.ui.LoginPhoneActivity;
import com.login.module.utils.AppUtils;
import com.login.module.utils.ClickUtils;
import com.login.module.utils.LoginDataUtils;
import com.login.module.utils.LoginUtils;
import com.login.module.utils.NetworkUtils;
import com.login.module.utils.ToastUtil;
import com.ixmebex.libs.netlib.observer.CommonObserver;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * login sdk 调用入口管理
 */
public class LoginModule {
    private static final String TAG = "LoginModule";

    /**
     * Application context set by init; the SDK calls, toasts and activity launches here use it
     * rather than the Activity passed to startLogin, so init must run before startLogin.
     */
    private Context mContext;
    /**
     * Listener from the latest startLogin call; every callback checks it for null, so results that
     * arrive while none is set are dropped.
     */
    private OnLoginListener mOnLoginListener;
    /**
     * Created lazily on the first getInstance call.
     */
    private static LoginModule mInstance;
    /**
     * Mirror of the auth page's agreement checkbox: reset to false in configLoginTokenPort,
     * updated from click events with code 700003, and checked before the WeChat button starts a
     * login.
     */
    private boolean isAgreement;
    /**
     * When true, sdkInit shows a loading dialog that the token and acceleration callbacks later
     * dismiss.
     */
    private boolean isShowLoading;

    public void init(Context context) {
        // Keeps the application context rather than the given one, so the singleton holds no
        // Activity, and hands it to LoginDataUtils.
        mContext = context.getApplicationContext();
        LoginDataUtils.init(mContext);
    }

    public static LoginModule getInstance() {
        if (mInstance == null) {
            mInstance = new LoginModule();
        }
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public OnLoginListener getOnLoginListener() {
        return mOnLoginListener;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    /**
     * 开始登录
     *
     * @param activity 上下文
     */
    public void startLogin(Activity activity, OnLoginListener listener) {
        // Stored before initEvent and sdkInit because callbacks from both paths read
        // mOnLoginListener.
        this.mOnLoginListener = listener;
        initEvent();
        sdkInit(activity);
    }

    private void initEvent() {
        // Removing before re-adding keeps a single registration of mLoginObserver across repeated
        // startLogin calls.
        LiveEventBus.get("LoginEvent", LoginEvent.class).removeObserver(mLoginObserver);
        LiveEventBus.get("LoginEvent", LoginEvent.class).observeForever(mLoginObserver);
    }

    /**
     * Registered with observeForever, so it is tied to no lifecycle and stays until it removes
     * itself.
     */
    private Observer<LoginEvent> mLoginObserver = new Observer<LoginEvent>() {
        @Override
        public void onChanged(LoginEvent loginEvent) {
            Log.e(TAG, "liveEventBus 登录回调=============================>");
            // Unregisters on the first event, so each startLogin receives at most one LoginEvent;
            // a later event needs a new startLogin.
            LiveEventBus.get("LoginEvent", LoginEvent.class).removeObserver(mLoginObserver);
            // A null event is reported as a failure with a generic message; otherwise the event's
            // type and data go straight to the listener.
            if (loginEvent != null) {
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginSuccess(loginEvent.getLoginType(), loginEvent.getLoginData());
                }
            } else {
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginFailed("登录失败，请重试");
                }
            }
        }
    };

    /**
     * Used by sdkInit, getLoginToken, configLoginTokenPort, getResultWithToken and loginWeChat;
     * sdkInit must run first or those calls see null.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper;
    /**
     * Replaced in getLoginToken, so the sdkInit listener handles only the environment check and
     * the later one handles the auth page.
     */
    private UMTokenResultListener mTokenResultListener;

    /**
     * 一键登录初始化
     */
    public void sdkInit(Activity activity) {
        if (isShowLoading) {
            LoadingUtil.get().showLoading(activity, "正在登录...", true);
        }

        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                try {
                    Log.i(TAG, "sdkInit onTokenSuccess===========> " + ret);
                    ClickUtils.pre_get_phone_success();
                    UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
                    // Only code 600024 counts as an available environment; any other code in this
                    // success callback still falls back to LoginPhoneActivity.
                    if ("600024".equals(tokenRet.getCode())) {
                        //环境可用，加速授权页，成功后请求getLoginToken
                        mPhoneNumberAuthHelper.accelerateLoginPage(5000, new UMPreLoginResultListener() {
                            @Override
                            public void onTokenSuccess(String s) {
                                // configLoginTokenPort runs before getLoginToken, so the custom
                                // layout and UI config are set when the page is raised with a
                                // timeout of 10000.
                                Log.e(TAG, "预取号成功================>  " + s);
                                payAction(mContext,1);
                                configLoginTokenPort();
                                getLoginToken(10000);
                            }

                            @Override
                            public void onTokenFailed(String s, String s1) {
                                Log.e(TAG, "预取号失败==========> , s: " + s + " s1: " + s1);
                                // On acceleration failure the dialog is dismissed, the failure is
                                // counted, and the phone login screen opens in place of the auth
                                // page.
                                LoadingUtil.get().dismissLoading();
                                ClickUtils.pre_get_phone_fail(s + "," + s1);
                                payAction(mContext,0);
                                //跳转到其他登录方式
                                LoginPhoneActivity.toActivity(mContext);
                            }
                        });
                    } else {
                        Log.e(TAG, "预取号失败111==========> " + tokenRet.getCode());
                        LoadingUtil.get().dismissLoading();
                        //跳转到其他登录方式
                        LoginPhoneActivity.toActivity(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTokenFailed(String ret) {
                Log.e(TAG, "获取token失败111============> " + ret);
                ClickUtils.pre_get_phone_fail(ret);
                LoadingUtil.get().dismissLoading();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
                    // Code 700000 goes to onLoginCancel; any other code, or a parsed result of
                    // another kind, opens the phone login screen.
                    if ("700000".equals(tokenRet.getCode())) {
                        if (mOnLoginListener != null) {
                            mOnLoginListener.onLoginCancel();
                        }
                    } else {
                        //跳转到其他登录方式
                        LoginPhoneActivity.toActivity(mContext);
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
        };
        // Built with the context and the listener above, which receives the checkEnvAvailable
        // result.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(mContext, mTokenResultListener);
        //初始化SDK
        //输入秘钥的位置
        String sdkAuthInfo = "YOUR_UMVERIFY_SDK_INFO";
        // The auth info is set before the environment check that starts the whole chain.
        mPhoneNumberAuthHelper.setAuthSDKInfo(sdkAuthInfo);
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
    }

    /**
     * 获取Token
     */
    public void getLoginToken(int timeout) {
        // Each call builds a fresh listener and installs it with setAuthListener below, replacing
        // the one from sdkInit.
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Dismissed on every success callback, including the one for the page being shown.
                LoadingUtil.get().dismissLoading();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // Success can arrive with different codes: 600001, logged as the page being
                    // raised, is only counted; 600000 carries the token, which ends the page and
                    // logs in; other codes are ignored.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.e(TAG, "唤起授权页成功：===========> " + s);
                        ClickUtils.show_onekey_login();
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.e(TAG, "获取token成功============> ：" + s);
                        // 获取到token后
                        getResultWithToken(tokenRet.getToken());
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败222=======> ：" + s);
                LoadingUtil.get().dismissLoading();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // 700000 is counted as a one-key cancel and reported through onLoginCancel;
                    // any other code is counted with its message and leads to the phone login
                    // screen.
                    if ("700000".equals(tokenRet.getCode())) {
                        ClickUtils.click_login_cancel("onekey");
                        if (mOnLoginListener != null) {
                            mOnLoginListener.onLoginCancel();
                        }
                    } else {
                        Log.e(TAG, "=======一键登录失败切换到其他登录方式==========");
                        ClickUtils.onekey_login_failed(tokenRet.getMsg());
                        //跳转到其他登录方式
                        LoginPhoneActivity.toActivity(mContext);
                    }
                } catch (Exception e) {}
                // Runs after either branch, so the auth page closes on every token failure,
                // including a cancel.
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        };

        // getLoginToken raises the auth page; its results go to the listener installed just
        // before.
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        //唤起授权页并获取token
        mPhoneNumberAuthHelper.getLoginToken(mContext, timeout);
    }

    public void getResultWithToken(String token) {
        // The auth page closes before the network login starts, so it is gone whatever that login
        // returns.
        mPhoneNumberAuthHelper.quitLoginPage();
        oneKeyLogin(token);
    }

    /**
     * 一键登录
     *
     * @param token
     */
    private void oneKeyLogin(String token) {
        Log.d(TAG, "umeng 一键登录 oneKeyLogin===========> token: " + token);
        // LoginTool exchanges the SDK token for LoginData; on failure the SDK message goes both to
        // the counter and to onLoginFailed.
        LoginTool.getInstance().oneKeyLogin(token, new LoginCallback() {
            @Override
            public void onSuccess(LoginData loginData) {
                Log.d(TAG, "oneKeyLogin====> onSuccess: " + loginData);
                // Only non-null data is stored, with login type 1 for one-key login, and then
                // forwarded through transferUserData.
                if (loginData != null) {
                    ClickUtils.onekey_login_success();
                    // Replaces the returned nickname with one from LoginUtils.createUserName
                    // before the data is saved.
                    loginData.getUserInfo().setNickName(LoginUtils.createUserName());
                    LoginDataUtils.setLogin(true);
                    LoginDataUtils.setLoginType(1);
                    LoginDataUtils.setLoginData(loginData);

                    transferUserData(1, loginData);
                    payAction(mContext,2);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                Log.e(TAG, "oneKeyLogin====> onFail: " + code + "   " + msg);
                ClickUtils.onekey_login_failed(msg);
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginFailed(msg);
                }
            }
        });
    }

    /**
     * 自定义授权页面布局配置
     */
    public void configLoginTokenPort() {
        // Clearing earlier registrations keeps repeated calls from stacking layouts on the auth
        // page.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();
        // Matches setPrivacyState(false) below, so the flag and the shown checkbox start out the
        // same.
        isAgreement = false; //新授权页的复选框默认不勾选

        int screenOri = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        //8.0 上跟随下层页面的方向，其余为竖屏
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOri = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        //添加按钮点击监听
        mPhoneNumberAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                Log.e(TAG, "UIClickListener-----> onClick: s: "+code+", s1: "+jsonString);
                //回调里面可以拿到当前复选框的状态
                if (TextUtils.equals("700003", code)) {
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        isAgreement = json.getBoolean("isChecked");
                    } catch (Exception e) {}
                } else if (TextUtils.equals("700002", code)) {
                    // Code 700002 is counted as a tap on the login button and 700001 as a tap on
                    // the switch button; other codes are only logged.
                    ClickUtils.click_onekey_login();
                } else if (TextUtils.equals("700001", code)) {
                    //点击切换按钮
                    ClickUtils.click_other_type_login();
                }
            }
        });
        // The custom layout adds a WeChat login button and the app name on top of the SDK's own
        // page.
        UMAuthRegisterXmlConfig xmlConfig = new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        TextView tv_login_weixin = view.findViewById(R.id.tv_login_weixin);
                        TextView tv_appName = view.findViewById(R.id.tv_appName);
                        tv_login_weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // WeChat login starts only when the checkbox was last reported as
                                // checked; otherwise a toast asks for consent.
                                if (isAgreement) {
                                    loginWeChat();
                                } else {
                                    ToastUtil.showToast(mContext, "请同意服务条款");
                                }
                            }
                        });

                        // Shows the app name from AppUtils wrapped in corner brackets.
                        tv_appName.setText("「" + AppUtils.getAppName(mContext) + "」");
                    }
                }).build();
        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(xmlConfig);

        // Sets the two agreement links from config, starts the checkbox unchecked, hides logo and
        // slogan, and applies the orientation chosen above.
        UMAuthUIConfig mAlicomAuthUIConfig = new UMAuthUIConfig.Builder()
                .setCheckedImgDrawable(mContext.getDrawable(R.drawable.icon_login_checked)) //自定义CheckBox背景图片
                .setUncheckedImgDrawable(mContext.getDrawable(R.drawable.icon_login_uncheck)) //自定义CheckBox背景图片
                .setAppPrivacyOne("《隐私政策》", ConfigUtils.getPrivateUrl()) //第一条自定义协议名称及URL
                .setAppPrivacyTwo("《用户协议》", PreAdConfigs.getInstance().getValue("user_agreement_url","")) //第二条自定义协议名称及URL
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#46D9BE")) //隐私条款协议文字颜色，基础文字颜色和协议内容颜色
                .setPrivacyOffsetY(450)
                .setStatusBarHidden(false) //显示状态栏
                .setPrivacyState(false) //复选框默认不勾选
                .setLogoHidden(true) //隐藏logo
                .setCheckboxHidden(false) //显示checkbox
                .setSloganHidden(true) //隐藏slogan
                .setSwitchAccText("其他账号登录") //设置切换按钮的文字
                .setSwitchAccTextColor(Color.parseColor("#767676")) //设置切换按钮的文字的颜色
                .setLogBtnTextColor(Color.parseColor("#FFFFFF")) //设置按钮文字颜色
                .setStatusBarColor(Color.parseColor("#ECFBF6")) //设置状态栏颜色
                .setNavReturnImgDrawable(mContext.getDrawable(R.drawable.icon_back_black)) //导航返回键
                .setLightColor(true) //设置状态栏亮色模式
                .setLogBtnText("一键登录")
                .setNavText("") //设置导航栏标题
                .setNavColor(0) //设置导航栏颜色
                .setVendorPrivacyPrefix("《") //自定义协议的前缀符号
                .setVendorPrivacySuffix("》") //自定义协议的后缀符号
                .setLogBtnBackgroundDrawable(mContext.getDrawable(R.drawable.bg_log_btn_round))
                .setScreenOrientation(screenOri)
                .create();
        mPhoneNumberAuthHelper.setAuthUIConfig(mAlicomAuthUIConfig);
    }

    private void loginWeChat() {
        // Counted as a WeChat login started from the one-key page.
        ClickUtils.click_weixin_login("onekey");
        LoginTool.getInstance().loginByWx(new LoginCallback() {
            @Override
            public void onSuccess(LoginData loginData) {
                // Success stores the data with login type 2 and forwards it through
                // transferUserData, as the one-key path does.
                if (loginData != null) {
                    ClickUtils.weixin_login_success();
                    LoginDataUtils.setLogin(true);
                    LoginDataUtils.setLoginType(2);
                    LoginDataUtils.setLoginData(loginData);
                    transferUserData(2, loginData);
                }
                // The auth page closes after any success callback, even one with null data; on
                // failure it stays open and the listener gets a generic failure.
                mPhoneNumberAuthHelper.quitLoginPage();
            }

            @Override
            public void onFail(String code, String msg) {
                Log.e("LoginTool", " loginByWx onFail---> code:" + code + " ,msg: " + msg);
                ClickUtils.weixin_login_failed(code + "," + msg);
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginFailed("登录失败，请重试");
                }
            }
        });
    }

    /**
     * 记录当前网络连接类型
     *
     * @param context
     */
    public void payAction(Context context, int status) {
        // Reads the connected network type and logs it; the call sites pass 1 after acceleration
        // success, 0 after failure and 2 after one-key login success.
        int netType = NetworkUtils.getConnectedType(context);
        Log.e(TAG, "payAction-----> status: " + netType);
    }

    /**
     * 友盟登录后第三方服务器登录授权,
     *
     * @param loginData
     */
    private void transferUserData(final int type, final LoginData loginData) {
        // Posts the default token on an io thread and delivers the result on the main thread; both
        // success and error call onLoginSuccess with the given type and data, so a failed transfer
        // never turns a finished login into a failure.
        ApiRetrofit.getInstance().getServiceApi()
                .transferUserData(loginData.getDefaultToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onSuccess(ResultBean data) {
                        if (mOnLoginListener != null) {
                            mOnLoginListener.onLoginSuccess(type, loginData);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (mOnLoginListener != null) {
                            mOnLoginListener.onLoginSuccess(type, loginData);
                        }
                    }
                });
    }

    /**
     * 退出登录
     */
    public void logOut(){
        // Clears only the stored login state; the listener, bus observer and SDK helper stay as
        // they are.
        LoginDataUtils.setLogin(false);
        LoginDataUtils.setLoginData(null);
    }
}
