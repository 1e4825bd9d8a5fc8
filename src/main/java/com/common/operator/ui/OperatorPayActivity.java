/*
 * Opens the ordering web page for a ring product, passing the URL, phone number and product id as
 * intent extras. The page receives a small JSON built from the phone and product id. Results go to
 * the OrderCallBack from OperatorManager instead of the base class's OperatorCallback.
 */
package com.common.operator.ui;

import android.content.Context;
import android.content.Intent;

import com.common.operator.OperatorManager;
import com.common.operator.listeners.OrderCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联通铃音产品订购页面
 */
public class OperatorPayActivity extends OperatorWebActivity {

    private static final String URL = "url";
    private static final String MSISDN = "msisdn";
    private static final String PRODUCT_ID = "productId";

    public static void startActivity(Context context, String url, String msisdn, String productId) {
        Intent intent = new Intent(context, OperatorPayActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(MSISDN, msisdn);
        intent.putExtra(PRODUCT_ID, productId);
        start(context, intent);
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(URL);
    }

    @Override
    protected String getOrderJson() {
        try {
            // Builds {"phone":…,"productId":…}. JSONObject.put with a null value drops that key,
            // so a missing extra leaves the field out instead of writing null.
            return new JSONObject().put("phone", getPhone()).put("productId", getIntent().getStringExtra(PRODUCT_ID)).toString();
        } catch (JSONException e) {
            // Falls back to an empty object so the page still gets valid JSON.
            return "{}";
        }
    }

    @Override
    protected String getPhone() {
        return getIntent().getStringExtra(MSISDN);
    }

    @Override
    protected void onOrderSuccess() {
        OrderCallBack callBack = OperatorManager.getInstance().getOrderCallBack();
        if (callBack != null) callBack.onSuccess(getPhone(), getIntent().getStringExtra(PRODUCT_ID));
    }

    @Override
    protected void onOrderFail(String code, String msg) {
        OrderCallBack callBack = OperatorManager.getInstance().getOrderCallBack();
        if (callBack != null) callBack.onError(code, msg);
    }

    @Override
    protected void onOrderCancel() {
        OrderCallBack callBack = OperatorManager.getInstance().getOrderCallBack();
        // Cancellation goes through onError with code "-2", so callers see it as an error, not a
        // separate event.
        if (callBack != null) callBack.onError("-2", "取消订购");
    }
}
