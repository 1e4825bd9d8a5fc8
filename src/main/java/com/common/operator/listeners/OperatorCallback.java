/*
 * Order-flow result callback that passes the phone number on both success and failure.
 */
package com.common.operator.listeners;

public interface OperatorCallback {
    void onSuccess(String phone);

    void onFail(int code, String msg, String phone);
}
