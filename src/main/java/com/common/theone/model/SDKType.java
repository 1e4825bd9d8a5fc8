/*
 * Enumerates the SDK modules, each fixed at construction with a version string, a type key and a
 * display name, and maps a type key back to its constant.
 */
package com.common.theone.model;

public enum SDKType {
    //广告SDK
    AD("4.0.0-beta", "android.sdk.version.adm", "广告SDK"),
    //登录SDK
    LOGIN("3.0.0-beta", "android.sdk.version.login", "登录SDK"),
    //三方支付SDK
    AUTHOR("3.0.0-beta", "android.sdk.version.pay", "支付SDK"),
    //运营商SDK
    OPERATOR("3.0.0-beta", "android.sdk.version.operator", "运营商SDK"),
    //推送SDK
    PUSH("7.0.0-beta", "android.sdk.version.push", "推送SDK"),
    //组件SDK
    COMPONENT("5.0.0-beta", "android.sdk.version.component", "组件SDK"),
    //视频SDK
    VIDEO("4.0.0-beta", "android.sdk.version.video", "视频SDK"),
    //图文SDK
    PICTURE("3.0.0-beta", "android.sdk.version.imgtext", "图文SDK"),
    //提现SDK
    WITHDRAW("4.0.0-beta", "android.sdk.version.withdraw", "提现SDK"),
    //文件SDK
    FILE("2.0.0-beta", "android.sdk.version.file", "文件SDK"),
    //风险管控SDK
    RISK("2.0.0-beta", "android.sdk.version.risk", "风控SDK");

    private String version;
    private String type;
    private String name;

    SDKType(String version, String type, String name) {
        this.version = version;
        this.type = type;
        this.name = name;
    }

    /**
     * Linear search over values(), comparing each type key, so typeOf("android.sdk.version.push")
     * returns PUSH. It returns null when nothing matches, which includes a null argument, because
     * equals(null) is false.
     */
    public static SDKType typeOf(String type) {
        for (SDKType sdkType : values()) {
            if (sdkType.getType().equals(type)) {
                return sdkType;
            }
        }
        return null;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }
}
