/*
 * Wraps a mediation-SDK rewarded video ad behind the base ad adapter. `requestAd` sends a request
 * event, creates the ad object and loads it, either at once or, if the mediation config has not
 * loaded yet, from `configCallback` once it arrives. `showAd` attaches two listeners and plays the
 * ad; `videoListener` covers the first play and `videoAgainListener` covers a replay. Each
 * callback copies the shared base event, adds its own keys and price details, sends it to
 * analytics and forwards to the caller's listener. `requestAd` must run before `showAd`, because
 * only it sets `rewardAd`.
 */
package com.torrivio.sdk.source.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.torrivio.sdk.utils.MapUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 穿山甲激励视频
 */
public class RewardVideoAdapter extends BaseAdAdapter<RewardVideoAdapter> {

    /**
     * Null until `requestAd` gets past its checks; `loadRewardAd`, `showAd`, `addEcpmInfo` and
     * `destroy` all read this one reference.
     */
    private GMRewardAd rewardAd;

    /**
     * Kept in a field so `destroy` can unregister the same instance that `requestAd` registered;
     * when it fires it runs the load that `requestAd` had to put off.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtils.showLogE("TorriVioSDK", "load ad 在 config 回调中加载广告--------->");
            loadRewardAd();
        }
    };

    @Override
    public void destroy() {
        // Unregistering before destroying stops a late config callback from starting
        // `loadRewardAd` on an ad that has just been torn down.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity returns before any event is sent or ad object is created, so `rewardAd`
        // keeps its previous value.
        if (activity == null) {
            return;
        }
        init(activity);
        if (!isNeedRequestAd()) {
            return;
        }
        // Written into the shared base event, so every later event from the load and play
        // callbacks carries `source` and `style`.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "rewarded");
        // The request status goes on a fresh copy, so the `status` key never reaches the base
        // event that later callbacks copy.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

        // Each request replaces the reference with a new ad built for the position id from
        // `mSourceBean`.
        rewardAd = new GMRewardAd(activity, mSourceBean.getPosId()); 
        // If the config is already loaded, the ad loads now; otherwise loading waits for
        // `configCallback`.
        if (GMMediationAdSdk.configLoadSuccess()){
            loadRewardAd();
        } else {
            LogUtils.showLogE("TorriVioSDK", "registerConfigCallback--------->");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // The base `showAd` runs before the activity check, so its work happens even when the
        // activity is finishing or destroyed.
        super.showAd(activity, container);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Any exception from attaching listeners or showing is swallowed, with no analytics event
        // and no listener callback.
        try {
            // `rewardAd` is null when no request got far enough to create it; then nothing is
            // shown and nothing is reported.
            if (rewardAd != null) {
                // Listeners are attached just before showing, so the callbacks use whichever
                // caller listeners are set at show time.
                rewardAd.setRewardAdListener(videoListener);
                rewardAd.setRewardPlayAgainListener(videoAgainListener);
                rewardAd.showRewardAd(activity);
            }
        } catch (Exception ignored) {

        }
    }

    private void loadRewardAd() {
        // Without `mAdSetting`, both values default to 1, which is portrait for orientation; a
        // setting with `isShowLandScape()` true gives 2.
        int downloadType = mAdSetting != null ? mAdSetting.getDownloadType() : 1;
        // 2 横屏，1 竖屏
        int mOrientation = mAdSetting != null && mAdSetting.isShowLandScape() ? 2 : 1;
        // Stays null when the setting is absent, empty or not valid JSON, and then no custom data
        // is set. For example, `{"k":"v"}` becomes a map of `k` to `v`.
        Map<String, String> extraParam = null;
        try {
            if (mAdSetting != null && !TextUtils.isEmpty(mAdSetting.getExtraParam())) {
                Gson gson = new Gson();
                // The anonymous `TypeToken` subclass keeps the generic type, so Gson builds a
                // `Map<String, String>` and not a raw map.
                Type gsonType = new TypeToken<Map<String, String>>() {
                }.getType();
                extraParam = gson.fromJson(mAdSetting.getExtraParam(), gsonType);
            }
        } catch (Exception ignored) {

        }
        GMAdSlotRewardVideo.Builder builder = new GMAdSlotRewardVideo.Builder();
        // Sound is off and the reward is fixed: name "金币", amount 1 and user id "user". Only
        // download type, orientation and custom data come from settings.
        builder.setMuted(true)
                .setVolume(0)
                //优量汇激励，扩展参数设置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                //百度激励，扩展参数设置
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)
                .setUserID("user")
                .setUseSurfaceView(true) //使用SurfaceView播放视频广告
                .setDownloadType(downloadType)
                .setOrientation(mOrientation);
        if (extraParam != null) {
            builder.setCustomData(extraParam);
        }
        GMAdSlotRewardVideo adSlot = builder.build();
        // Reads the `rewardAd` field, so this method relies on `requestAd` having set it first.
        // That holds on both paths, the direct one and the config callback.
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                LogUtils.LogD("TorriVioSDK", "csjm onRewardVideoAdLoad--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Load success reports status "success" through the SDK-wide context, then tells
                // the request listener that the ad is loaded.
                theoneEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.LogD("TorriVioSDK", "csjm onRewardVideoCached--->");
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtils.LogD("TorriVioSDK", "csjm onRewardVideoLoadFail---> code: "
                        + adError.code
                        + " msg: "
                        + adError.message
                );
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Failure uses the key `status_error` and not `status`, with "code,message"; for
                // example, code 20001 with message "no fill" gives "20001,no fill".
                theoneEvent.putEnum("status_error", adError.code + "," + adError.message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(adError.code, adError.message);
                }
            }
        });
    }



    /**
     * First-play callbacks; each one builds a fresh event from the base event, so its keys never
     * build up between callbacks.
     */
    GMRewardedAdListener videoListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onAdShow--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Exposure, click and reward events carry price details from `addEcpmInfo`; close and
            // show-fail events do not.
            addEcpmInfo(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // With a null error the show-fail event is sent without error fields; no caller
            // listener is told of a show failure.
            if (adError != null) {
                theoneEvent.putEnum("errorMsg", adError.message);
                theoneEvent.putEnum("errorCode", adError.code + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdShowFail", theoneEvent);
        }

        @Override
        public void onRewardClick() {
            LogUtils.LogD("TorriVioSDK", "csjm onRewardClick ---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            addEcpmInfo(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d("TorriVioSDK", "onRewardVerify");
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onRewardVerify--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // `isRewardValid` is false when the item is null or its check fails, and the same
            // value is passed to the listener.
            theoneEvent.put("isRewardValid", rewardItem != null && rewardItem.rewardVerify());
            addEcpmInfo(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", theoneEvent);
            if (mOnVideoAdListener != null) {
                // The listener gets an empty string when there is no reward item; otherwise it
                // gets the item's custom data turned into a string by `MapUtils`.
                String data = "";
                if (rewardItem != null) {
                    data = MapUtils.mapToString(rewardItem.getCustomData());
                }
                mOnVideoAdListener.onRewardVerify(rewardItem != null && rewardItem.rewardVerify(), data);
            }

        }

        @Override
        public void onRewardedAdClosed() {
            LogUtils.LogD("TorriVioSDK", "csjm onRewardedAdClosed --->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onVideoError--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoError();
            }
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onSkippedVideo();
            }
        }

    };

    /**
     * Replay callbacks match `videoListener`, except that each analytics event also carries
     * `isAgain` true and calls go to `mOnVideoAgainAdListener`.
     */
    GMRewardedAdListener videoAgainListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onAdShow--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Set after `putAll`, so the replay flag is added on top of the copied base event.
            theoneEvent.put("isAgain", true);
            addEcpmInfo(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdShow();
            }
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.put("isAgain", true);
            if (adError != null) {
                theoneEvent.putEnum("errorMsg", adError.message);
                theoneEvent.putEnum("errorCode", adError.code + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdShowFail", theoneEvent);
        }

        @Override
        public void onRewardClick() {
            LogUtils.LogD("TorriVioSDK", "csjm onRewardClick ---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            addEcpmInfo(theoneEvent);
            theoneEvent.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClick();
            }
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d("TorriVioSDK", "onRewardVerify");
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onRewardVerify--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Validity is worked out twice, once for the event and once for the listener, from the
            // same null check and `rewardVerify()` call.
            theoneEvent.put("isRewardValid", rewardItem != null && rewardItem.rewardVerify());
            addEcpmInfo(theoneEvent);
            theoneEvent.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", theoneEvent);
            if (mOnVideoAgainAdListener != null) {
                String data = "";
                if (rewardItem != null) {
                    data = MapUtils.mapToString(rewardItem.getCustomData());
                }
                mOnVideoAgainAdListener.onRewardVerify(rewardItem != null && rewardItem.rewardVerify(), data);
            }

        }

        @Override
        public void onRewardedAdClosed() {
            LogUtils.LogD("TorriVioSDK", "csjm onRewardedAdClosed --->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onVideoError--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoError();
            }
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onSkippedVideo();
            }
        }

    };

    /**
     * Adds the serving platform, position id and pre-price from `getShowEcpm()`. If the ad or its
     * price info is null, the event is left as it is.
     */
    private void addEcpmInfo(TheoneEvent theoneEvent) {
        if(rewardAd != null) {
            if (rewardAd.getShowEcpm() != null) {
                LogUtils.LogE("TorriVioSDK", "csjm reward --->gmAdPfCode:" + rewardAd.getShowEcpm().getAdNetworkRitId());
                // These fields live outside this method and are overwritten on each exposure,
                // click and reward, so they keep the values from the most recent call that had
                // price info.
                gmPlatform = rewardAd.getShowEcpm().getAdNetworkPlatformName();
                gmPosId = rewardAd.getShowEcpm().getAdNetworkRitId();
                gmPreEcpm = rewardAd.getShowEcpm().getPreEcpm();
                theoneEvent.putEnum("gmAdPlatform",gmPlatform);
                theoneEvent.putEnum("gmAdPfCode",gmPosId);
                theoneEvent.putEnum("gmAdPfPrice",gmPreEcpm);
            }
        }
    }

}
