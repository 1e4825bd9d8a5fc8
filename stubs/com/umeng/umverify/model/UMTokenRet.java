// Stand-in for the carrier one-click login SDK (com.umeng.umverify): a result parsed from its JSON string.
package com.umeng.umverify.model;

import com.google.gson.Gson;

public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
