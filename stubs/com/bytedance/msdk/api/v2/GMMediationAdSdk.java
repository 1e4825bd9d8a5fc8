// Stand-in for the GroMore mediation SDK (com.bytedance.msdk). There is no mediation server: initialize marks the config loaded on the next main-loop turn and tells the
// registered callbacks.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> sCallbacks = new ArrayList<>();
    private static boolean sConfigLoaded;

    public static void initialize(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sConfigLoaded) {
                return;
            }
            sConfigLoaded = true;
            for (GMSettingConfigCallback callback : new ArrayList<>(sCallbacks)) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (!sCallbacks.contains(callback)) {
            sCallbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        sCallbacks.remove(callback);
    }
}
