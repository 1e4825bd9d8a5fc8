// Stand-in for the carrier one-click login SDK's authorisation page (com.umeng.umverify): the app's registered XML
// layout fills the page; over it sit the nav bar, the masked number, the login button, the switch-account text and
// the protocol checkbox, styled from UMAuthUIConfig. Outcomes go back through UMVerifyHelper.
package com.umeng.umverify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMAuthActivity extends Activity {
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private UMVerifyHelper mHelper;
    private UMAuthUIConfig mConfig;
    private ImageView mCheckBox;
    private boolean mChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = UMVerifyHelper.current();
        if (mHelper == null) {
            finish();
            return;
        }
        mConfig = mHelper.uiConfig();
        setRequestedOrientation(mConfig.screenOrientation);
        if (mConfig.statusBarHidden) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setStatusBarColor(mConfig.statusBarColor);
            if (mConfig.lightColor) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        UMAuthRegisterXmlConfig xml = mHelper.xmlConfig();
        if (xml != null) {
            View custom = getLayoutInflater().inflate(xml.getLayoutId(), root, false);
            root.addView(custom);
            xml.getDelegate().onViewCreated(custom);
        }

        LinearLayout nav = new LinearLayout(this);
        nav.setGravity(Gravity.CENTER_VERTICAL);
        nav.setBackgroundColor(mConfig.navColor);
        ImageView back = new ImageView(this);
        back.setImageDrawable(mConfig.navReturnImg);
        back.setPadding(dp(12), dp(12), dp(12), dp(12));
        back.setOnClickListener(v -> cancel());
        TextView title = text(mConfig.navText, 18, Color.BLACK);
        nav.addView(back, new LinearLayout.LayoutParams(dp(48), dp(48)));
        nav.addView(title);
        root.addView(nav, place(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), 0));

        if (!mConfig.logoHidden) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
            root.addView(logo, place(dp(72), dp(72), dp(70)));
        }
        root.addView(text(mHelper.maskedNumber(), 26, Color.BLACK), place(WRAP, WRAP, dp(160)));
        if (!mConfig.sloganHidden) {
            root.addView(text(mHelper.carrierName() + "提供认证服务", 12, Color.GRAY), place(WRAP, WRAP, dp(200)));
        }
        TextView login = text(mConfig.logBtnText, 16, mConfig.logBtnTextColor);
        login.setGravity(Gravity.CENTER);
        if (mConfig.logBtnBackground != null) {
            login.setBackground(mConfig.logBtnBackground);
        } else {
            login.setBackgroundColor(Color.parseColor("#46D9BE"));
        }
        login.setOnClickListener(v -> login());
        root.addView(login, place(dp(300), dp(48), dp(240)));
        TextView switchAcc = text(mConfig.switchAccText, 14, mConfig.switchAccTextColor);
        switchAcc.setPadding(dp(8), dp(8), dp(8), dp(8));
        switchAcc.setOnClickListener(v -> {
            mHelper.click("700001", this, "{}");
            mHelper.tokenFailed("{\"code\":\"700001\",\"msg\":\"用户切换其他登录方式\"}");
        });
        root.addView(switchAcc, place(WRAP, WRAP, dp(300)));

        LinearLayout privacy = new LinearLayout(this);
        privacy.setPadding(dp(24), 0, dp(24), 0);
        mChecked = mConfig.privacyState || mConfig.checkboxHidden;
        mCheckBox = new ImageView(this);
        mCheckBox.setVisibility(mConfig.checkboxHidden ? View.GONE : View.VISIBLE);
        mCheckBox.setOnClickListener(v -> {
            mChecked = !mChecked;
            showCheck();
            mHelper.click("700003", this, "{\"isChecked\":" + mChecked + "}");
        });
        showCheck();
        privacy.addView(mCheckBox, new LinearLayout.LayoutParams(dp(20), dp(20)));
        TextView terms = text("", 12, mConfig.privacyBaseColor);
        terms.setText(privacyText());
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        terms.setPadding(dp(6), 0, 0, 0);
        privacy.addView(terms);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WRAP,
                mConfig.privacyOffsetY >= 0 ? Gravity.TOP : Gravity.BOTTOM);
        lp.topMargin = mConfig.privacyOffsetY >= 0 ? dp(mConfig.privacyOffsetY) : 0;
        lp.bottomMargin = dp(24);
        root.addView(privacy, lp);

        setContentView(root);
        mHelper.onPageShown(this);
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            mHelper.onPageGone(this);
        }
    }

    private void cancel() {
        mHelper.click("700000", this, "{}");
        mHelper.tokenFailed("{\"code\":\"700000\",\"msg\":\"用户取消操作\"}");
        finish();
    }

    private void login() {
        mHelper.click("700002", this, "{\"isChecked\":" + mChecked + "}");
        if (!mChecked) {
            Toast.makeText(this, "请同意服务条款", Toast.LENGTH_SHORT).show();
            return;
        }
        mHelper.onLogin();
    }

    private void showCheck() {
        mCheckBox.setImageDrawable(mChecked ? mConfig.checkedImg : mConfig.uncheckedImg);
        if (mCheckBox.getDrawable() == null) {
            mCheckBox.setBackgroundColor(mChecked ? Color.parseColor("#46D9BE") : Color.LTGRAY);
        }
    }

    private CharSequence privacyText() {
        SpannableStringBuilder sb = new SpannableStringBuilder("登录即同意");
        String vendor = mConfig.vendorPrivacyPrefix + mHelper.vendorTerms() + mConfig.vendorPrivacySuffix;
        sb.append(vendor, new ForegroundColorSpan(mConfig.privacyColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        link(sb, mConfig.privacyOneName, mConfig.privacyOneUrl);
        link(sb, mConfig.privacyTwoName, mConfig.privacyTwoUrl);
        return sb.append("并授权获取本机号码");
    }

    private void link(SpannableStringBuilder sb, String name, String url) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        sb.append("、").append(name, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mHelper.click("700004", UMAuthActivity.this, "{\"name\":\"" + name + "\",\"url\":\"" + url + "\"}");
                try {
                    if (TextUtils.isEmpty(url)) {
                        throw new ActivityNotFoundException();
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(UMAuthActivity.this, "无法打开" + name, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mConfig.privacyColor);
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }

    private FrameLayout.LayoutParams place(int w, int h, int top) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = top;
        return lp;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
