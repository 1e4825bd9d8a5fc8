/*
 * Immutable carrier for a finished login. It pairs the login type code with the LoginData returned
 * for it, and both fields are fixed at construction.
 */
package com.login.module.config;

import com.easy.login.entity.LoginData;

/**
 * 登录结果，通过 LiveEventBus "LoginEvent" 发给 LoginModule；loginType 1 一键登录、2 微信、3 手机验证码
 */
public class LoginEvent {
    private final int loginType;
    private final LoginData loginData;

    public LoginEvent(int loginType, LoginData loginData) {
        this.loginType = loginType;
        this.loginData = loginData;
    }

    public int getLoginType() {
        return loginType;
    }

    public LoginData getLoginData() {
        return loginData;
    }
}
