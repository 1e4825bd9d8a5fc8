// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): one ad source (network and position) a placement is served from.
package com.torrivio.sdk.bean;

public class SourceBean {
    private final String platform;
    private final String posId;

    public SourceBean(String platform, String posId) {
        this.platform = platform;
        this.posId = posId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPosId() {
        return posId;
    }
}
