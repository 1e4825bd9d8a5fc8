/*
 * Callback interface with five no-argument notifications for payment and VIP outcomes.
 */
package com.cyrarix.mandarin.paymodule.listener;

public interface  OnPayResultListener{
    void onLoginVip();
    void onPaySuccess();
    void onPayFailed();
    void onPayCancel();
    void onVipCancel();
}
