// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): a splash ad. The placeholder fills the container at once and
// counts down 5 s (a tick each second), then reports onAdTimeOver; the custom skip view ends it with onAdClose.
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;

public class DSplashAd {
    static final long SHOW_MILLIS = 5000;

    private final String mPlacementId;
    private final AdShowInfo mAdShowInfo = new AdShowInfo();
    private View mSkipView;
    private int mTimeOut = 5000;
    private Lifecycle mLifecycle;
    private CountDownTimer mTimer;

    public DSplashAd(String placementId) {
        mPlacementId = placementId;
    }

    public DSplashAd setCustomSkipView(View skipView) {
        mSkipView = skipView;
        return this;
    }

    /** The longest wait for the ad to load; the placeholder loads at once. */
    public DSplashAd setTimeOut(int timeOut) {
        mTimeOut = timeOut;
        return this;
    }

    public DSplashAd bindLifecycle(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
        return this;
    }

    public AdShowInfo getAdShowInfo() {
        return mAdShowInfo;
    }

    public void showAd(Activity activity, ViewGroup container, OnSplashAdEventListener listener) {
        if (TextUtils.isEmpty(mPlacementId) || container == null || activity.isFinishing()) {
            listener.onAdShowLoadFail(-1, "no placement or container");
            return;
        }
        View ad = AdPlaceholder.create(activity, "#FF7043");
        ad.setOnClickListener(v -> listener.onAdClick());
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdShowInfo.platform = AdShowInfo.PLATFORM_PLACEHOLDER;
        listener.onAdShowLoaded();
        listener.onAdShow();
        mTimer = new CountDownTimer(SHOW_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onAdTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onAdTimeOver();
            }
        }.start();
        if (mSkipView != null) {
            mSkipView.setOnClickListener(v -> {
                mTimer.cancel();
                listener.onAdClose();
            });
        }
        if (mLifecycle != null) {
            mLifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mTimer.cancel();
                }
            });
        }
    }
}
