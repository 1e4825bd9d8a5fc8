// Stand-in for the Umeng common SDK's UMConfigure: records init in memory, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean inited;

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
        inited = true;
    }

    public static boolean getInitStatus() {
        return inited;
    }
}
