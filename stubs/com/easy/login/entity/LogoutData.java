// Stand-in for the partner sign-in SDK (com.easy.login): the user a logout or account removal ended.
package com.easy.login.entity;

public class LogoutData {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
