// Stand-in for the carrier one-click login SDK (com.umeng.umverify): how the login page looks (read by its page).
package com.umeng.umverify.view;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class UMAuthUIConfig {
    public Drawable checkedImg = null;
    public Drawable uncheckedImg = null;
    public String privacyOneName = "";
    public String privacyOneUrl = "";
    public String privacyTwoName = "";
    public String privacyTwoUrl = "";
    public int privacyBaseColor = Color.GRAY;
    public int privacyColor = Color.BLUE;
    public int privacyOffsetY = -1;
    public boolean statusBarHidden = false;
    public boolean privacyState = false;
    public boolean logoHidden = false;
    public boolean checkboxHidden = false;
    public boolean sloganHidden = false;
    public String switchAccText = "切换到其他方式";
    public int switchAccTextColor = Color.GRAY;
    public String logBtnText = "本机号码一键登录";
    public int logBtnTextColor = Color.WHITE;
    public Drawable logBtnBackground = null;
    public int statusBarColor = Color.WHITE;
    public boolean lightColor = false;
    public Drawable navReturnImg = null;
    public String navText = "";
    public int navColor = Color.WHITE;
    public String vendorPrivacyPrefix = "《";
    public String vendorPrivacySuffix = "》";
    public int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public static class Builder {
        private final UMAuthUIConfig c = new UMAuthUIConfig();

        public Builder setCheckedImgDrawable(Drawable checkedImg) {
            c.checkedImg = checkedImg;
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable uncheckedImg) {
            c.uncheckedImg = uncheckedImg;
            return this;
        }

        public Builder setAppPrivacyOne(String privacyOneName, String privacyOneUrl) {
            c.privacyOneName = privacyOneName;
            c.privacyOneUrl = privacyOneUrl;
            return this;
        }

        public Builder setAppPrivacyTwo(String privacyTwoName, String privacyTwoUrl) {
            c.privacyTwoName = privacyTwoName;
            c.privacyTwoUrl = privacyTwoUrl;
            return this;
        }

        public Builder setAppPrivacyColor(int privacyBaseColor, int privacyColor) {
            c.privacyBaseColor = privacyBaseColor;
            c.privacyColor = privacyColor;
            return this;
        }

        public Builder setPrivacyOffsetY(int privacyOffsetY) {
            c.privacyOffsetY = privacyOffsetY;
            return this;
        }

        public Builder setStatusBarHidden(boolean statusBarHidden) {
            c.statusBarHidden = statusBarHidden;
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            c.privacyState = privacyState;
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            c.logoHidden = logoHidden;
            return this;
        }

        public Builder setCheckboxHidden(boolean checkboxHidden) {
            c.checkboxHidden = checkboxHidden;
            return this;
        }

        public Builder setSloganHidden(boolean sloganHidden) {
            c.sloganHidden = sloganHidden;
            return this;
        }

        public Builder setSwitchAccText(String switchAccText) {
            c.switchAccText = switchAccText;
            return this;
        }

        public Builder setSwitchAccTextColor(int switchAccTextColor) {
            c.switchAccTextColor = switchAccTextColor;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            c.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            c.logBtnTextColor = logBtnTextColor;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable logBtnBackground) {
            c.logBtnBackground = logBtnBackground;
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            c.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            c.lightColor = lightColor;
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable navReturnImg) {
            c.navReturnImg = navReturnImg;
            return this;
        }

        public Builder setNavText(String navText) {
            c.navText = navText;
            return this;
        }

        public Builder setNavColor(int navColor) {
            c.navColor = navColor;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String vendorPrivacyPrefix) {
            c.vendorPrivacyPrefix = vendorPrivacyPrefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String vendorPrivacySuffix) {
            c.vendorPrivacySuffix = vendorPrivacySuffix;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            c.screenOrientation = screenOrientation;
            return this;
        }

        public UMAuthUIConfig create() {
            return c;
        }
    }
}
