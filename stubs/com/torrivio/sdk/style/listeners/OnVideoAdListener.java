// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): events of a rewarded video.
package com.torrivio.sdk.style.listeners;

public interface OnVideoAdListener {
    void onAdShowLoaded();

    void onAdShow();

    void onVideoError();

    void onVideoComplete();

    void onRewardVerify(boolean rewardVerify, String data);

    void onSkippedVideo();

    void onAdShowLoadFail(int code, String message);

    void onAdClose();

    void onAdClick();
}
