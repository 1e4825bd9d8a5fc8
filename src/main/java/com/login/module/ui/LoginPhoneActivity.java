/*
 * Drives a two-step sign-in screen. sendCode asks LoginTool for a code and locks the resend button
 * behind a 60-second countdown. login then submits the phone and code, stores the returned login
 * data, and posts the pre-login token to the data-transfer call before the screen closes. The
 * isLogin flag links the success path and onDestroy, so it must be set before finish; otherwise a
 * completed sign-in would also be reported as a cancel. A loading dialog stays up from submission
 * until the transfer answers or the login fails.
 */
package com.login.module.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.ConfigUtils;
import com.easy.login.LoginTool;
import com.easy.login.entity.LoginData;
import com.easy.login.listeners.CodeCallback;
import com.easy.login.listeners.LoginCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.ixmebex.libs.netlib.observer.CommonObserver;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.login.module.LoginModule;
import com.login.module.R;
import com.login.module.config.LoginEvent;
import com.login.module.listeners.OnLoginListener;
import com.login.module.loading.LoadingUtil;
import com.login.module.network.ApiRetrofit;
import com.login.module.utils.ClickUtils;
import com.login.module.utils.KeyboardUtils;
import com.login.module.utils.LoginDataUtils;
import com.login.module.utils.LoginUtils;
import com.login.module.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 手机号验证码登录（一键登录不可用时的登录方式）。成功后通过 LiveEventBus "LoginEvent" 通知 LoginModule，
 * 未登录就关闭页面时回调 onLoginCancel。
 */
public class LoginPhoneActivity extends BaseActivity {
    /**
     * Written to LoginDataUtils and carried in the posted LoginEvent; both places must use this
     * same value for this screen.
     */
    private static final int LOGIN_TYPE_PHONE = 3;

    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private CountDownTimer mTimer;
    /**
     * Set only in onLoginFinish. If it is still false at destroy, the user left without signing
     * in.
     */
    private boolean isLogin;

    /**
     * 可用 Application 的 Context 启动
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        // NEW_TASK is needed because a non-Activity Context, such as the Application, cannot start
        // an activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initView() {
        ClickUtils.show_phonecode_login();
        ((TextView) findViewById(R.id.tv_head_title)).setText("手机号登录");
        findViewById(R.id.iv_head_back).setOnClickListener(v -> finish());
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
        // The agreement URL is read from config when the user clicks, not when the screen opens,
        // with an empty default when the key is absent.
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> WebViewActivity.toWebView(this,
                PreAdConfigs.getInstance().getValue("user_agreement_url", ""), "用户协议"));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> WebViewActivity.toWebView(this, ConfigUtils.getPrivateUrl(), "隐私政策"));
    }

    private void sendCode() {
        String phone = et_phone.getText().toString().trim();
        // Only the trimmed length is checked here. For example, " 13800011101 " trims to 11
        // characters and is accepted.
        if (phone.length() != 11) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        ClickUtils.click_send_phonecode();
        // Disabled before the request so repeated taps cannot send several codes. onFail enables
        // it again; on success the countdown keeps it disabled until onFinish.
        tv_get_code.setEnabled(false);
        LoginTool.getInstance().sendPhoneCode(phone, new CodeCallback() {
            @Override
            public void onSuccess() {
                ClickUtils.send_phonecode_success();
                ToastUtil.showToast(LoginPhoneActivity.this, "验证码已发送");
                startCountDown();
                KeyboardUtils.showKeyboard(et_code);
            }

            @Override
            public void onFail(String code, String msg) {
                ClickUtils.send_phonecode_fail(code + "," + msg);
                tv_get_code.setEnabled(true);
                ToastUtil.showToast(LoginPhoneActivity.this, TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
            }
        });
    }

    private void startCountDown() {
        // 60000 ms in total, ticking every 1000 ms. The timer is kept in mTimer so onDestroy can
        // cancel it; otherwise ticks would keep updating the view after the screen is gone.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up to whole seconds. For example, 59990 ms
                // gives (59990+999)/1000 = 60, and 1 ms still shows 1s.
                tv_get_code.setText((millisUntilFinished + 999) / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText("获取验证码");
                tv_get_code.setEnabled(true);
            }
        }.start();
    }

    private void login() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // The phone is validated before the code, so a bad phone number is reported even when the
        // code is also empty.
        if (phone.length() != 11) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        ClickUtils.click_phonecode_login();
        KeyboardUtils.hideKeyboard(et_code);
        // Shown here and dismissed on exactly two paths: onFail, or onLoginFinish once the
        // transfer answers.
        LoadingUtil.get().showLoading(this, "正在登录...", false);
        LoginTool.getInstance().loginByPhone(phone, code, new LoginCallback() {
            @Override
            public void onSuccess(LoginData loginData) {
                // A success callback with null data is routed through onFail, so the loading
                // dialog is dismissed and the user sees the same failure toast.
                if (loginData == null) {
                    onFail("", "登录失败，请重试");
                    return;
                }
                ClickUtils.phonecode_login_success();
                // The generated nickname is set on loginData before it is stored, so both the
                // stored and the posted data carry it.
                loginData.getUserInfo().setNickName(LoginUtils.createUserName());
                // Login state is saved before the transfer call, so the user counts as signed in
                // even if the transfer fails.
                LoginDataUtils.setLogin(true);
                LoginDataUtils.setLoginType(LOGIN_TYPE_PHONE);
                LoginDataUtils.setLoginData(loginData);
                // The screen stays open, with loading shown, until the transfer call answers.
                transferUserData(loginData);
            }

            @Override
            public void onFail(String code, String msg) {
                LoadingUtil.get().dismissLoading();
                ClickUtils.phonecode_login_failed(msg);
                ToastUtil.showToast(LoginPhoneActivity.this, TextUtils.isEmpty(msg) ? "登录失败，请重试" : msg);
            }
        });
    }

    /**
     * 与一键登录相同：数据转移的结果不影响登录成功
     */
    private void transferUserData(LoginData loginData) {
        // Sends the token from getDefaultToken. The request runs on the IO scheduler, and its
        // result is delivered on the main thread, where onLoginFinish dismisses the dialog and
        // finishes the activity.
        ApiRetrofit.getInstance().getServiceApi()
                .transferUserData(loginData.getDefaultToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    protected void onSuccess(ResultBean data) {
                        onLoginFinish(loginData);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // An error takes the same path as success, so a network failure cannot
                        // leave the user stuck on the loading dialog.
                        onLoginFinish(loginData);
                    }
                });
    }

    private void onLoginFinish(LoginData loginData) {
        LoadingUtil.get().dismissLoading();
        // Must come before finish(): onDestroy runs later and reads this flag to decide whether to
        // report a cancel.
        isLogin = true;
        // Subscribers look the event up by this key string, so it must match theirs exactly.
        LiveEventBus.get("LoginEvent", LoginEvent.class).post(new LoginEvent(LOGIN_TYPE_PHONE, loginData));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimer is still null when no code was ever sent successfully.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Reached on system back, on the header back button, or on any other close before
        // onLoginFinish.
        if (!isLogin) {
            ClickUtils.click_login_cancel("phonecode");
            OnLoginListener listener = LoginModule.getInstance().getOnLoginListener();
            if (listener != null) {
                listener.onLoginCancel();
            }
        }
    }
}
