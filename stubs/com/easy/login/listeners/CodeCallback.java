// Stand-in for the partner sign-in SDK (com.easy.login): the outcome of sending a phone verification code.
package com.easy.login.listeners;

public interface CodeCallback {
    void onSuccess();

    void onFail(String code, String msg);
}
