/*
 * Holds the WeChat Open Platform application ID and app secret as string constants.
 */
package com.login.module.config;

/**
 * 微信开放平台应用信息（在微信开放平台申请后填入）
 */
public class LoginConstants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APPSECRET = "YOUR_WX_APPSECRET";
}
