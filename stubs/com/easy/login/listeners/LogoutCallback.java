// Stand-in for the partner sign-in SDK (com.easy.login): the outcome of a logout or account removal.
package com.easy.login.listeners;

import com.easy.login.entity.LogoutData;

public interface LogoutCallback {
    void onSuccess(LogoutData data);

    void onFail(String code, String msg);
}
