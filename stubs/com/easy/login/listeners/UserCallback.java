// Stand-in for the partner sign-in SDK (com.easy.login): the outcome of a user-info request.
package com.easy.login.listeners;

import com.easy.login.entity.UserInfo;

public interface UserCallback {
    void onSuccess(UserInfo info);

    void onFail(String code, String msg);
}
