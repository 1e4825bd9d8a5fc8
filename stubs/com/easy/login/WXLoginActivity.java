// Stand-in for the partner sign-in SDK's WeChat entry (com.easy.login.WXLoginActivity), which the app's
// wxapi.WXEntryActivity extends. There is no WeChat app here, so this page stands in for WeChat's authorisation
// screen: "允许" answers an auth code (stable per device and app id, so the same "WeChat user" comes back),
// "拒绝" answers ERR_AUTH_DENIED and Back answers ERR_USER_CANCEL.
package com.easy.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class WXLoginActivity extends Activity {
    static final String EXTRA_APP_ID = "wx_app_id";
    static final int ERR_OK = 0;
    static final int ERR_USER_CANCEL = -2;
    static final int ERR_AUTH_DENIED = -4;

    private boolean mAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad * 4, pad, pad);
        TextView title = new TextView(this);
        title.setText("微信登录");
        title.setTextSize(22);
        title.setTextColor(Color.BLACK);
        TextView desc = new TextView(this);
        desc.setText("「" + getApplicationInfo().loadLabel(getPackageManager()) + "」申请获得你的公开信息（昵称、头像）");
        desc.setTextSize(16);
        desc.setTextColor(Color.DKGRAY);
        desc.setPadding(0, pad, 0, pad * 2);
        Button allow = new Button(this);
        allow.setText("允许");
        allow.setTextColor(Color.WHITE);
        allow.setBackgroundColor(Color.parseColor("#07C160"));
        allow.setOnClickListener(v -> answer(ERR_OK, authCode()));
        Button deny = new Button(this);
        deny.setText("拒绝");
        deny.setOnClickListener(v -> answer(ERR_AUTH_DENIED, null));
        root.addView(title);
        root.addView(desc);
        root.addView(allow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 2));
        root.addView(deny, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 2));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        answer(ERR_USER_CANCEL, null);
    }

    private void answer(int errCode, String code) {
        if (!mAnswered) {
            mAnswered = true;
            LoginTool.getInstance().onWxResp(errCode, code);
        }
        finish();
    }

    /**
     * Real WeChat auth codes are issued by WeChat, can be used only once and expire soon; this one
     * is a SHA-1 hex of the device's ANDROID_ID and the app id, so every allow gives the same
     * code.
     */
    private String authCode() {
        String seed = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
                + "|" + getIntent().getStringExtra(EXTRA_APP_ID);
        try {
            StringBuilder sb = new StringBuilder("wx_");
            for (byte b : MessageDigest.getInstance("SHA-1").digest(seed.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
