/*
 * Order result callback; unlike OperatorCallback, its error code is a string.
 */
package com.common.operator.listeners;

public interface OrderCallBack {
    void onSuccess(String msisdn, String productId);

    void onError(String code, String msg);
}
