// Stand-in for the partner sign-in SDK (com.easy.login): a login result (user token, the token held before it, user).
package com.easy.login.entity;

public class LoginData {
    private String token;
    private String defaultToken;
    private UserInfo userInfo;

    public LoginData() {
    }

    public LoginData(String token, String defaultToken, UserInfo userInfo) {
        this.token = token;
        this.defaultToken = defaultToken;
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public String getDefaultToken() {
        return defaultToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "LoginData{token=" + token + ", defaultToken=" + defaultToken + ", userInfo=" + userInfo + "}";
    }
}
