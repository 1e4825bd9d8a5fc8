// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): which network showed an ad, its position id and price.
package com.bytedance.msdk.api.v2;

public class GMAdEcpmInfo {
    private final String mPlatformName;
    private final String mRitId;
    private final String mPreEcpm;

    public GMAdEcpmInfo(String platformName, String ritId, String preEcpm) {
        mPlatformName = platformName;
        mRitId = ritId;
        mPreEcpm = preEcpm;
    }

    public String getAdNetworkPlatformName() {
        return mPlatformName;
    }

    public String getAdNetworkRitId() {
        return mRitId;
    }

    public String getPreEcpm() {
        return mPreEcpm;
    }
}
