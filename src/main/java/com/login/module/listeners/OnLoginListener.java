/*
 * Callback for the three outcomes of a login attempt: success with its type and data, failure with
 * a message, or cancellation.
 */
package com.login.module.listeners;

import com.easy.login.entity.LoginData;

public interface OnLoginListener {
    void onLoginSuccess(int type, LoginData loginData);

    void onLoginFailed(String msg);

    void onLoginCancel();
}
