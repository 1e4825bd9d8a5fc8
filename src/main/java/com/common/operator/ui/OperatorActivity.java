/*
 * Opens the shared ordering web page with an order JSON and a page URL carried as intent extras.
 * The base class reads both through the getters, and the phone number is pulled out of the order
 * JSON on demand.
 */
package com.common.operator.ui;

import android.content.Context;
import android.content.Intent;

import com.common.operator.entity.OrderInfo;
import com.google.gson.Gson;

/**
 * 通用运营商订购页面
 */
public class OperatorActivity extends OperatorWebActivity {

    private static final String ORDER_INFO = "orderInfo";
    private static final String URL = "url";

    public static void startActivity(Context context, String orderJson, String url) {
        Intent intent = new Intent(context, OperatorActivity.class);
        intent.putExtra(ORDER_INFO, orderJson);
        intent.putExtra(URL, url);
        start(context, intent);
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(URL);
    }

    @Override
    protected String getOrderJson() {
        return getIntent().getStringExtra(ORDER_INFO);
    }

    @Override
    protected String getPhone() {
        // Parses the JSON on every call. Any failure, such as malformed JSON, a null order or a
        // missing vestConfigVo, gives null instead of an exception.
        try {
            OrderInfo orderInfo = new Gson().fromJson(getOrderJson(), OrderInfo.class);
            return orderInfo.getVestConfigVo().getPhone();
        } catch (Exception e) {
            return null;
        }
    }
}
