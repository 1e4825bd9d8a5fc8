// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): an interstitial ad. Once the ad server names a source for the
// placement (none: onAdShowLoadFail), the placeholder shows in a dialog with a close button; closing (or Back) reports
// onAdClose, a click opens the landing page, and the bound lifecycle's destroy takes it down silently.
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdEventListener;

public class DInterstitialAd {
    private final String mPlacementId;
    private Lifecycle mLifecycle;

    public DInterstitialAd(String placementId) {
        mPlacementId = placementId;
    }

    public DInterstitialAd bindLifecycle(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
        return this;
    }

    public void showAd(Activity activity, OnAdEventListener listener) {
        if (TextUtils.isEmpty(mPlacementId) || activity.isFinishing()) {
            listener.onAdShowLoadFail(-1, "no placement or activity");
            return;
        }
        TorriVioSDK.loadSource(mPlacementId, source -> {
            if (TextUtils.isEmpty(source.getPosId()) || activity.isFinishing() || activity.isDestroyed()) {
                listener.onAdShowLoadFail(-1, "no ad");
            } else {
                show(activity, listener);
            }
        });
    }

    private void show(Activity activity, OnAdEventListener listener) {
        listener.onAdShowLoaded();
        int dp = (int) activity.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(activity);
        TextView ad = AdPlaceholder.create(activity, "#5C6BC0");
        ad.setOnClickListener(v -> {
            listener.onAdClick();
            AdPlaceholder.openLanding(activity);
        });
        root.addView(ad, new FrameLayout.LayoutParams(300 * dp, 400 * dp));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setPadding(12 * dp, 0, 12 * dp, 0);
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        listener.onRenderSuccess(root);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> listener.onAdClose());
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAdClose();
        });
        if (mLifecycle != null) {
            mLifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        listener.onAdShow();
    }
}
