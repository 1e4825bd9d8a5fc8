// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): a splash ad. Once the ad server names a source for the
// placement (none, or no answer within the time-out: onAdShowLoadFail), the placeholder fills the container and counts
// down 5 s (a tick each second), then reports onAdTimeOver; the custom skip view ends it with onAdClose, a click on the ad
// opens its landing page.
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.bean.SourceBean;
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

    /** The longest wait for the ad to load. */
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
        Handler main = new Handler(Looper.getMainLooper());
        boolean[] done = {false};
        Runnable timeOut = () -> {
            done[0] = true;
            listener.onAdShowLoadFail(-2, "load timed out");
        };
        main.postDelayed(timeOut, mTimeOut);
        if (mLifecycle != null) {
            mLifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    done[0] = true;
                    main.removeCallbacks(timeOut);
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
            });
        }
        TorriVioSDK.loadSource(mPlacementId, source -> {
            if (done[0]) {
                return;
            }
            main.removeCallbacks(timeOut);
            if (TextUtils.isEmpty(source.getPosId()) || activity.isFinishing() || activity.isDestroyed()) {
                listener.onAdShowLoadFail(-1, "no ad");
            } else {
                show(activity, container, source, listener);
            }
        });
    }

    private void show(Activity activity, ViewGroup container, SourceBean source, OnSplashAdEventListener listener) {
        View ad = AdPlaceholder.create(activity, "#FF7043");
        ad.setOnClickListener(v -> {
            listener.onAdClick();
            AdPlaceholder.openLanding(activity);
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdShowInfo.platform = source.getPlatform();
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
    }
}
