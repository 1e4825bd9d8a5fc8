// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk). Ads are not rebuilt: every placement shows a placeholder (see
// style.ad) from the network the ad server names for it; init also starts the GroMore stand-in that rewarded videos go through.
package com.torrivio.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.common.theone.utils.ConfigUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrivio.sdk.bean.SourceBean;
import com.torrivio.sdk.callback.GatherCustomController;
import com.torrivio.sdk.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TorriVioSDK {
    private static final String BASE_URL = "https://ad.torrivio.example/";
    private static final OkHttpClient sClient = new OkHttpClient();
    private static Context sContext;
    private static boolean sAllowDirectDownloadAd = true;

    public interface OnSourceListener {
        /** The source filling the placement; its posId is "" when none does or the ad server cannot be reached. */
        void onSource(SourceBean source);
    }

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
        LogUtils.setDebug(debug);
        GMMediationAdSdk.initialize(sContext);
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setCustomController(GatherCustomController controller) {
    }

    public static void setAllowDirectDownloadAd(boolean allow) {
        sAllowDirectDownloadAd = allow;
    }

    public static boolean isAllowDirectDownloadAd() {
        return sAllowDirectDownloadAd;
    }

    /** The page an ad click opens. */
    public static String landingUrl() {
        return ConfigUtils.withServer(BASE_URL) + "torrivio/landing.html";
    }

    /** Asks the ad server which network fills a placement; answers on the main thread. */
    public static void loadSource(String placementId, OnSourceListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String url = ConfigUtils.withServer(BASE_URL) + "torrivio/v1/placement.do?placementId=" + Uri.encode(placementId);
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.showLogE("TorriVioSDK", "placement " + placementId + ": " + e);
                main.post(() -> listener.onSource(new SourceBean("", "")));
            }

            @Override
            public void onResponse(Call call, Response response) {
                SourceBean source = new SourceBean("", "");
                try (response) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.get("code").getAsInt() == 0) {
                        JsonObject data = body.getAsJsonObject("data");
                        source = new SourceBean(data.get("platform").getAsString(), data.get("posId").getAsString());
                    }
                } catch (Exception e) {
                    LogUtils.showLogE("TorriVioSDK", "placement " + placementId + ": " + e);
                }
                SourceBean s = source;
                main.post(() -> listener.onSource(s));
            }
        });
    }
}
