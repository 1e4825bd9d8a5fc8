// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): events of a splash ad.
package com.torrivio.sdk.style.listeners;

public interface OnSplashAdEventListener {
    void onAdClose();

    void onAdShowLoaded();

    void onAdShow();

    void onAdShowLoadFail(int code, String message);

    void onAdTimeOver();

    void onAdTick(long millisUntilFinished);

    void onAdClick();
}
