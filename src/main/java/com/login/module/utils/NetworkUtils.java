package com.login.module.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * 获取当前网络
     *
     * @param context
     * @return 2 wifi与移动网络均可用, 1 wifi, 0 移动网络, -1 无可用网络
     */
    public static int getConnectedType(Context context) {
        // A missing service or NetworkInfo, e.g. on a device without a wifi or mobile radio,
        // throws inside the try and yields -1.
        try {
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Both types are checked first so 2 wins over 1 and 0. Only a connected network counts.
            if (wifi.isConnected() && mobile.isConnected()) {
                return 2;
            } else if (wifi.isConnected()) {// wifi
                return 1;
            } else if (mobile.isConnected()) {// mobile
                return 0;
            }
        } catch (Exception e) {
        }
        return -1;

    }
}
