/*
 * Hosts a web payment page and carries out natively the purchases it requests. initView loads the
 * page URL from remote config and exposes a PayJS bridge, whose calls arrive here on the main
 * thread. A createVipOrder request stores the order, forces a login when needed, then routes to
 * zfbPay or wxPay. After a result, getPayStatus waits 2.5 s and refreshes the user profile, then
 * either finishes with a success event or leaves the page open. The back key and the header back
 * button only ask the page to show its stay dialog.
 */
package com.cyrarix.mandarin.paymodule.h5;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cyrarix.mandarin.R;
import com.cyrarix.mandarin.paymodule.LoginUtils;
import com.cyrarix.mandarin.paymodule.PayClickUtils;
import com.cyrarix.mandarin.paymodule.PayModule;
import com.cyrarix.mandarin.paymodule.config.PayConstants;
import com.cyrarix.mandarin.paymodule.entity.CreateVipOrderBean;
import com.cyrarix.mandarin.utils.UserInfoUtil;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.webview.ComWebview;
import com.easy.login.LoginTool;
import com.easy.login.entity.LoginData;
import com.easy.login.entity.UserInfo;
import com.easy.login.listeners.UserCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.login.module.config.LoginConstants;
import com.login.module.loading.LoadingUtil;
import com.login.module.ui.WebViewActivity;
import com.login.module.utils.LoginDataUtils;
import com.ixmebex.libs.netlib.utils.ToastUtils;
import com.ixmebex.pay.Payment;
import com.ixmebex.pay.listeners.PayCallback;

import java.util.HashMap;
import java.util.Map;

public class H5PayActivity extends BaseActivity implements PayJSCallback {
    private static final String TAG = "H5PayActivity";

    private ComWebview mWebView;

    /**
     * Main-thread handler used only for the delayed profile refresh in getPayStatus.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set once in initView; when the config key is missing, an empty URL is loaded.
     */
    private String mUrl = "";

    private boolean isSimplePay;
    private boolean isSupportPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web_view;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            isSimplePay = getIntent().getBooleanExtra("isSimplePay", false);
            isSupportPhone = getIntent().getBooleanExtra("isSupportPhone", false);
        }
        // The header back button behaves like the system back key: it asks the page for its stay
        // dialog rather than closing.
        findViewById(R.id.iv_head_back).setOnClickListener(view -> {
            showStayDialog();
        });
        PayClickUtils.click_pay_page_show(PayModule.getInstance().getPayFromEnum());
        mWebView = findViewById(R.id.webView);
        // A JavaScript interface takes effect on the next page load, so it is registered before
        // loadUrl; page scripts reach it under the name "SpeechTextJS".
        mWebView.addJavascriptInterface(new PayJS(this), "SpeechTextJS");
        mUrl = AdInfoVos.getInstance().getAdInfoValue("default_pay_url2", "");
        mWebView.loadUrl(mUrl);
        Log.e(TAG, "加载默认支付页面============> isSupportPhone: " + isSupportPhone + " mUrl: " + mUrl);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView is still null if the activity is destroyed before initView has run.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Last order the page requested; goToPay reads it, including after an asynchronous login, so a
     * newer request replaces the pending one.
     */
    private CreateVipOrderBean mVipOrderBean;

    @Override
    public void createVipOrder(CreateVipOrderBean vipOrderBean) {
        Log.e(TAG, " createVipOrder------------> " + vipOrderBean);
        PayClickUtils.click_vip_pay();
        mVipOrderBean = vipOrderBean;
        loginWithPay();
    }

    @Override
    public void toNewPage(String url) {
        Log.e(TAG, "toNewPage=============> url: " + url);
        // Only "service_url" opens a page, using the URL from the vip_service_url config key;
        // "feedback_url" and any other value open nothing.
        if (TextUtils.equals(url, "feedback_url")) {

        } else if (TextUtils.equals(url, "service_url")) {
            String serviceUrl = AdInfoVos.getInstance().getAdInfoValue("vip_service_url", "");
            WebViewActivity.toWebView(H5PayActivity.this, serviceUrl, "会员服务协议");
        }
    }

    private void loginWithPay() {
        // Login is forced only when no user name is stored and the login switch is on in ad
        // config, which defaults to off; otherwise payment starts at once.
        if (TextUtils.isEmpty(UserInfoUtil.getUserName()) && AdConfigs.getInstance().isAdConfigsDisplay(PayConstants.PAY_MODULE_LOGIN_SWITCH, false)) {
            LoginUtils.getInstance().startLogin(this, new LoginUtils.OnLoginCallBack() {
                @Override
                public void onLoginSuccess() {
                    try {
                        // Tells the page the user has logged in; any script error is ignored so
                        // that payment still proceeds.
                        mWebView.loadJSFunction("LogininCallback");
                    } catch (Exception ignored) {
                    }
                    goToPay();
                }
            });
            // Payment now waits for the login callback, so no payment starts unless login
            // succeeds.
            return;
        }
        goToPay();
    }

    @Override
    public void finishPage() {
        // Reports a cancellation to the module's result listener, if one is set, before closing.
        if (PayModule.getInstance().getOnPayResultListener() != null) {
            PayModule.getInstance().getOnPayResultListener().onPayCancel();
        }
        finish();
    }

    @Override
    public void LoginIn(String callBackName) {
        LoginUtils.getInstance().startLogin(H5PayActivity.this, new LoginUtils.OnLoginCallBack() {
            @Override
            public void onLoginSuccess() {
                // Calls the page-supplied function name after login; only the success path calls
                // back into the page.
                mWebView.loadJSFunction(callBackName);
            }
        });
    }


    /**
     * Defaults to "alipay", but goToPay overwrites it from each order before choosing a path.
     */
    private String payType = "alipay";

    private void goToPay() {
        // An order without a goodsId is dropped silently.
        if (TextUtils.isEmpty(mVipOrderBean.goodsId)) {
            return;
        }
        payType = mVipOrderBean.payType;
        // Exact match only: "alipay" goes to zfbPay, while any other value, including null or
        // "ALIPAY", goes to wxPay.
        if (TextUtils.equals("alipay", payType)) {
            zfbPay();
        } else {
            wxPay();
        }
    }

    private void zfbPay() {
        int need_login = 0;
        if (TextUtils.equals(mVipOrderBean.goodsType, "11")) {
            need_login = 1;
        }
        Payment.getInstance().payZfb(this, mVipOrderBean.goodsId, need_login, "", new PayCallback() {
            @Override
            public void onSuccess(String msg) {
                PayClickUtils.click_pay_success(PayModule.getInstance().getPayFromEnum());
                getPayStatus(true);
            }

            @Override
            public void onFail(String code, String data) {
                // A failure here is only logged; the page stays open and no profile refresh runs.
                Log.d("onFail", "onFail: " + data + "  " + code);
            }

            @Override
            public void onCreateOrder(String s) {

            }

            @Override
            public void onQrOrder(String s, Bitmap bitmap) {

            }

        });
    }

    private void wxPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", mVipOrderBean.goodsId);
        map.put("payType", 2);
        // The server order is created at CREATE_VIP_ORDER_URL from this map, with goodsId taken
        // from the page's order.
        Payment.getInstance().payWx(this, LoginConstants.WX_APP_ID,
                map, PayConstants.CREATE_VIP_ORDER_URL, true, new PayCallback() {
            @Override
            public void onSuccess(String msg) {
                PayClickUtils.click_pay_success(PayModule.getInstance().getPayFromEnum());
                getPayStatus(true);
            }

            @Override
            public void onFail(String code, String data) {
                Log.d(TAG, "payWx--------> onFail, code: " + code + ", msg: " + data);
                // A failure also refreshes the profile, so the cancel toast appears only after the
                // 2.5 s wait.
                getPayStatus(false);
            }

            @Override
            public void onCreateOrder(String s) {

            }

            @Override
            public void onQrOrder(String s, Bitmap bitmap) {

            }
        });
    }

    private void getPayStatus(boolean isSuccess) {
        // Shows a loading dialog that updateUserInfo dismisses in both of its callbacks.
        LoadingUtil.get().showLoading(H5PayActivity.this, "请稍候...", false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUserInfo(isSuccess);
            }
        }, 2500);
    }


    private void updateUserInfo(boolean isSuccess) {
        LoginTool.getInstance().getUserInfo(new UserCallback() {
            @Override
            public void onSuccess(UserInfo info) {
                LoadingUtil.get().dismissLoading();
                // Loading is dismissed before this check, so a null profile still clears the
                // dialog.
                if (info == null) return;
                Log.e(TAG, "onSuccess===============>" + info.toString());
                LoginData loginData = LoginDataUtils.getLoginData();
                // The cached login data is updated only if some is already stored.
                if (loginData != null) {
                    loginData.setUserInfo(info);
                    LoginDataUtils.setLoginData(loginData);
                }
                if (isSuccess) {
                    ToastUtils.showToast("恭喜您支付成功！");
                    // Posts 1 on the "payStatus" bus for other screens and then closes; on failure
                    // the page stays open for another try.
                    LiveEventBus.get("payStatus", Integer.class).post(1);
                    finish();
                } else {
                    ToastUtils.showToast("取消支付");
                }
            }

            @Override
            public void onFail(String code, String msg) {
                LoadingUtil.get().dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showStayDialog();
    }

    /**
     * Logs the stay-dialog event and lets the page decide what to show; the activity closes only
     * through finishPage or after a successful payment.
     */
    private void showStayDialog() {
        PayClickUtils.show_h5_stay_pay_dialog();
        if (mWebView != null) {
            mWebView.loadJSFunction("getDialog");
        }
    }
}
