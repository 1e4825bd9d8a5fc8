// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a rewarded-video slot. The placeholder ad has no
// sound, video surface, orientation or download, so those settings are accepted and not kept.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotRewardVideo {
    private String mRewardName = "";
    private int mRewardAmount;
    private String mUserId = "";
    private Map<String, String> mCustomData = new HashMap<>();

    public String getRewardName() {
        return mRewardName;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public String getUserID() {
        return mUserId;
    }

    public Map<String, String> getCustomData() {
        return mCustomData;
    }

    public static class Builder {
        private final GMAdSlotRewardVideo mSlot = new GMAdSlotRewardVideo();

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.mRewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            mSlot.mUserId = userId;
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            mSlot.mCustomData = customData;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return mSlot;
        }
    }
}
