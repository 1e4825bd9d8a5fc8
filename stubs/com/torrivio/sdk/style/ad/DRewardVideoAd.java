// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): a rewarded video. It is served through the SDK's own
// RewardVideoAdapter (GroMore, here the com.bytedance.msdk stand-in) from the source the ad server names for the
// placement (none: an empty position id, which the adapter reports as a load failure): loaded, then shown at once.
package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.bean.AdSetting;
import com.torrivio.sdk.bean.SourceBean;
import com.torrivio.sdk.source.reward.BaseAdAdapter;
import com.torrivio.sdk.source.reward.RewardVideoAdapter;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

public class DRewardVideoAd {
    private final String mPlacementId;

    public DRewardVideoAd(String placementId) {
        mPlacementId = placementId;
    }

    public void showAd(Activity activity, OnVideoAdListener listener) {
        TorriVioSDK.loadSource(mPlacementId, source -> show(activity, source, listener));
    }

    private void show(Activity activity, SourceBean source, OnVideoAdListener listener) {
        RewardVideoAdapter adapter = new RewardVideoAdapter();
        adapter.setSourceBean(source)
                .setAdSetting(new AdSetting(TorriVioSDK.isAllowDirectDownloadAd() ? 0 : 1, false, ""))
                .setOnVideoAdListener(listener)
                .setOnAdRequestListener(new BaseAdAdapter.OnAdRequestListener() {
                    @Override
                    public void onAdLoaded() {
                        listener.onAdShowLoaded();
                        adapter.showAd(activity, null);
                    }

                    @Override
                    public void onAdLoadFail(int code, String message) {
                        adapter.destroy();
                        listener.onAdShowLoadFail(code, message);
                    }
                });
        adapter.requestAd(activity);
    }
}
