/*
 * Native actions the payment page can request; H5PayActivity implements them, and PayJS invokes
 * them on the main thread.
 */
package com.cyrarix.mandarin.paymodule.h5;

import com.cyrarix.mandarin.paymodule.entity.CreateVipOrderBean;

public interface PayJSCallback {
    void createVipOrder(CreateVipOrderBean vipOrderBean);

    void toNewPage(String url);

    void finishPage();
    void LoginIn(String callBackName);
}
