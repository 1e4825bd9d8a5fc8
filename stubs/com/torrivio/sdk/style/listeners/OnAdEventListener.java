// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): events of an interstitial ad.
package com.torrivio.sdk.style.listeners;

import android.view.View;

public interface OnAdEventListener {
    void onAdShow();

    void onAdShowLoaded();

    void onAdShowLoadFail(int code, String message);

    void onAdClose();

    void onAdClick();

    void onRenderSuccess(View view);

    void onRenderFail(int code, String message);
}
