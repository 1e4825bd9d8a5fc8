// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): which platform served the ad that is showing.
package com.torrivio.sdk.style.ad;

public class AdShowInfo {
    String platform = "";

    public String getPlatform() {
        return platform;
    }
}
