// Stand-in for the maker's payment SDK (com.ixmebex.pay): the result of one order.
package com.ixmebex.pay.listeners;

import android.graphics.Bitmap;

public interface PayCallback {
    void onSuccess(String msg);

    void onFail(String code, String data);

    void onCreateOrder(String orderId);

    void onQrOrder(String orderId, Bitmap qrCode);
}
