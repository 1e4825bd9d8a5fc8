/*
 * Identifies the SIM's carrier from its MCC+MNC string, and checks whether a carrier SDK class and
 * its native library can be loaded.
 */
package com.common.operator.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.common.operator.entity.Operator;

public class OperatorUtils {
    private static final String WO_SDK_CLASS = "com.womusic.network.WoOpenSdk";
    private static final String WO_SDK_LIB = "nllvm1655955547988782283";

    /**
     * 根据 SIM 卡的 MCC+MNC 得到运营商 code，识别不了时为 ""
     */
    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = tm == null ? null : tm.getSimOperator();
            // An empty code from a missing SIM falls to the default branch.
            if (simOperator == null) return "";
            switch (simOperator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                case "46013":
                    return Operator.Mobile.code;
                case "46001":
                case "46006":
                case "46009":
                case "46010":
                    return Operator.Unicom.code;
                case "46003":
                case "46005":
                case "46011":
                case "46012":
                    return Operator.Telecom.code;
                default:
                    return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 联通沃音乐SDK可用：SDK 类在安装包里，它的 native 库也能加载
     */
    public static boolean isSupportWo() {
        try {
            Class.forName(WO_SDK_CLASS);
            // Loading the library is a side effect of the check; a second call finds it already
            // loaded.
            System.loadLibrary(WO_SDK_LIB);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
