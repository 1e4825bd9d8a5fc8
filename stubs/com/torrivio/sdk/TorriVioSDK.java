// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk). Ads are not rebuilt: every placement shows a placeholder (see
// style.ad); init also starts the GroMore stand-in that rewarded videos go through.
package com.torrivio.sdk;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.torrivio.sdk.callback.GatherCustomController;
import com.torrivio.sdk.utils.LogUtils;

public class TorriVioSDK {
    private static Context sContext;
    private static GatherCustomController sCustomController;
    private static boolean sAllowDirectDownloadAd = true;

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
        LogUtils.setDebug(debug);
        GMMediationAdSdk.initialize(sContext);
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setCustomController(GatherCustomController controller) {
        sCustomController = controller;
    }

    public static void setAllowDirectDownloadAd(boolean allow) {
        sAllowDirectDownloadAd = allow;
    }

    public static boolean isAllowDirectDownloadAd() {
        return sAllowDirectDownloadAd;
    }
}
