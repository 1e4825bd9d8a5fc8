/*
 * Web payment page that takes an OrderInfo from its Intent and uses it to build the overrides
 * OperatorWebActivity declares: the page URL, the order as JSON and the phone number. The order is
 * read from the extras once and then cached in a field.
 */
package com.common.operator.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.common.operator.entity.OrderInfo;
import com.google.gson.Gson;

/**
 * 联通订购页面
 */
public class CuccPayActivity extends OperatorWebActivity {

    private static final String ORDER_INFO = "orderInfo";
    private static final String IS_REDIRECT = "isRedirect";

    /**
     * Cached on first access so the Serializable extra is read out of the Intent only once.
     */
    private OrderInfo orderInfo;

    /**
     * @param isRedirect 打开订单的跳转地址，没有时用配置的在线地址
     */
    public static void startActivity(Context context, OrderInfo orderInfo, boolean isRedirect) {
        Intent intent = new Intent(context, CuccPayActivity.class);
        intent.putExtra(ORDER_INFO, orderInfo);
        intent.putExtra(IS_REDIRECT, isRedirect);
        // start is inherited from OperatorWebActivity.
        start(context, intent);
    }

    private OrderInfo orderInfo() {
        if (orderInfo == null) orderInfo = (OrderInfo) getIntent().getSerializableExtra(ORDER_INFO);
        return orderInfo;
    }

    @Override
    protected String getUrl() {
        OrderInfo info = orderInfo();
        // With no order extra, no URL can be built and null is returned.
        if (info == null) return null;
        // The flag defaults to true when the extra is absent. For example, isRedirect false with a
        // redirectUrl set still opens the config's onlineUrl.
        if (getIntent().getBooleanExtra(IS_REDIRECT, true) && !TextUtils.isEmpty(info.getRedirectUrl())) {
            return info.getRedirectUrl();
        }
        return info.getVestConfigVo() == null ? null : info.getVestConfigVo().getOnlineUrl();
    }

    @Override
    protected String getOrderJson() {
        // With no order extra, Gson returns the text "null".
        return new Gson().toJson(orderInfo());
    }

    @Override
    protected String getPhone() {
        OrderInfo info = orderInfo();
        // Null when the Intent carries no order or the order has no config.
        return info == null || info.getVestConfigVo() == null ? null : info.getVestConfigVo().getPhone();
    }
}
