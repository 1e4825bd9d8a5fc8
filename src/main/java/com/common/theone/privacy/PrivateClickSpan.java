/*
 * Clickable span for agreement links. Its title picks which URL opens in an external viewer, and
 * drawing applies an optional link color. Only the exact title "隐私政策" maps to the privacy policy
 * URL from ConfigUtils; any other title uses the user_agreement_url pre-config value.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.ConfigUtils;

/**
 * 协议文字的点击：“隐私政策”打开隐私政策页，其它打开用户协议（预加载配置 user_agreement_url）
 */
public class PrivateClickSpan extends ClickableSpan {
    private final Context context;
    private final String title;
    private final PrivateParams params;

    public PrivateClickSpan(Context context, String title, PrivateParams params) {
        this.context = context;
        this.title = title;
        this.params = params;
    }

    @Override
    public void onClick(View widget) {
        String url = "隐私政策".equals(title) ? ConfigUtils.getPrivateUrl()
                : PreAdConfigs.getInstance().getValue("user_agreement_url", "");
        // The click does nothing when the context is null or the URL is empty, for example when
        // user_agreement_url is unset.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // NEW_TASK is added because the context may not be an Activity. A failure, such as no
            // app able to open the URL, is caught and only logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // With null params or a color resource of 0, the default link color set by super stays.
        if (context != null && params != null && params.getAppColorRes() != 0) {
            ds.setColor(context.getResources().getColor(params.getAppColorRes()));
        }
        // The underline is always removed, even when no custom color is applied.
        ds.setUnderlineText(false);
    }
}
