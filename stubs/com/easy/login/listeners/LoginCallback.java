// Stand-in for the partner sign-in SDK (com.easy.login): the outcome of a login result.
package com.easy.login.listeners;

import com.easy.login.entity.LoginData;

public interface LoginCallback {
    void onSuccess(LoginData data);

    void onFail(String code, String msg);
}
