// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): which platform served the ad that is showing.
package com.torrivio.sdk.style.ad;

public class AdShowInfo {
    public static final String PLATFORM_PLACEHOLDER = "placeholder";

    String platform = "";

    public String getPlatform() {
        return platform;
    }
}
