// Stand-in for the Umeng common SDK's UMConfigure: records pre-init and init in memory, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean preInited;
    private static boolean inited;
    private static String appKey;
    private static String channel;
    private static int deviceType;

    public static void preInit(Context context, String key, String channelName) {
        preInited = true;
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
        if (key != null) appKey = key;
        if (channelName != null) channel = channelName;
        deviceType = type;
        inited = true;
    }

    public static boolean isPreInit() {
        return preInited;
    }

    public static boolean getInitStatus() {
        return inited;
    }
}
