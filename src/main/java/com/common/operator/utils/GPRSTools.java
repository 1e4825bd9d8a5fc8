/*
 * Sorts the active network into one of seven integer codes, using ConnectivityManager's active
 * network info and mapping mobile subtypes to a generation by a fixed table.
 */
package com.common.operator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class GPRSTools {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_MOBILE = 6;

    /**
     * 当前网络类型：0 无网络，1 WIFI，2/3/4/5 对应移动网络代数，6 其他移动网络
     */
    public static int getNetworkState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No connectivity service, no active network, or a network that is not connected all
            // count as no network.
            if (info == null || !info.isConnected()) return NETWORK_NONE;
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return NETWORK_WIFI;
            // A connected network that is neither WiFi nor mobile, such as Ethernet, is reported
            // as NETWORK_MOBILE, the same code as an unknown mobile subtype.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NETWORK_MOBILE;
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NETWORK_3G;
                // IWLAN, mobile service carried over WiFi, is counted as 4G.
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NETWORK_5G;
                // Unlisted subtypes, including NETWORK_TYPE_UNKNOWN, give NETWORK_MOBILE instead
                // of a generation.
                default:
                    return NETWORK_MOBILE;
            }
        } catch (Exception e) {
            return NETWORK_NONE;
        }
    }
}
