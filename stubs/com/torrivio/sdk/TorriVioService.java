// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): creates the ad of a placement.
package com.torrivio.sdk;

import com.torrivio.sdk.style.ad.DInterstitialAd;
import com.torrivio.sdk.style.ad.DRewardVideoAd;
import com.torrivio.sdk.style.ad.DSplashAd;

public class TorriVioService {
    public static DSplashAd splashAd(String placementId) {
        return new DSplashAd(placementId);
    }

    public static DRewardVideoAd rewardVideoAd(String placementId) {
        return new DRewardVideoAd(placementId);
    }

    public static DInterstitialAd interstitialAd(String placementId) {
        return new DInterstitialAd(placementId);
    }
}
