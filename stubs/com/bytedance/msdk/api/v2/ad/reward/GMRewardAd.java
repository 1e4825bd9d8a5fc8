// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a rewarded video. There is no ad network: a load
// succeeds for any non-empty ad unit id, and the "video" is a full-screen placeholder (the word 广告) with a
// 15-second countdown. When it ends the video is complete and the reward verified; closing earlier skips it.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

public class GMRewardAd {
    static final int VIDEO_SECONDS = 15;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private GMAdSlotRewardVideo mSlot;
    private GMRewardedAdListener mListener;
    private GMAdEcpmInfo mShowEcpm;
    private boolean mLoaded;
    private Dialog mDialog;
    private int mLeft;

    public GMRewardAd(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        mSlot = slot;
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_AD_UNIT_EMPTY, "ad unit id is empty"));
                return;
            }
            mLoaded = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    /** For the SDK's "watch again" offer, which the placeholder never makes. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public GMAdEcpmInfo getShowEcpm() {
        return mShowEcpm;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener listener = mListener;
        if (!mLoaded || listener == null) {
            if (listener != null) {
                listener.onRewardedAdShowFail(new AdError(AdError.ERROR_CODE_NOT_LOADED, "ad not loaded"));
            }
            return;
        }
        mLoaded = false;
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.parseColor("#37474F"));
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setTextSize(40);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> listener.onRewardClick());
        root.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setTextSize(16);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#80000000"));
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));

        mDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(root);
        mDialog.setCancelable(false);
        close.setOnClickListener(v -> {
            mHandler.removeCallbacksAndMessages(null);
            if (mLeft > 0) {
                listener.onSkippedVideo();
            }
            mDialog.dismiss();
            mDialog = null;
            listener.onRewardedAdClosed();
        });
        mDialog.show();
        // The placeholder reports itself as the network, with a price of "0"; the real SDK's show
        // info names the ad network that actually filled the slot and its price.
        mShowEcpm = new GMAdEcpmInfo("placeholder", mAdUnitId, "0");
        listener.onRewardedAdShow();
        mLeft = VIDEO_SECONDS;
        tick(close, listener);
    }

    private void tick(TextView close, GMRewardedAdListener listener) {
        if (mLeft > 0) {
            close.setText(mLeft + "s | 跳过");
            mHandler.postDelayed(() -> {
                mLeft--;
                tick(close, listener);
            }, 1000);
            return;
        }
        close.setText("关闭");
        listener.onVideoComplete();
        // Here the reward is verified on the device as soon as the countdown reaches zero, and
        // rewardVerify always returns true; in the real SDK the verification can fail, and
        // rewardVerify then returns false.
        listener.onRewardVerify(reward());
    }

    private RewardItem reward() {
        Map<String, Object> data = new HashMap<>(mSlot.getCustomData());
        data.put("rewardName", mSlot.getRewardName());
        data.put("rewardAmount", mSlot.getRewardAmount());
        data.put("userId", mSlot.getUserID());
        return new RewardItem() {
            @Override
            public boolean rewardVerify() {
                return true;
            }

            @Override
            public Map<String, Object> getCustomData() {
                return data;
            }
        };
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mListener = null;
    }
}
