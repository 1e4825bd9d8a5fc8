// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): one ad source (network position) a placement is served from.
package com.torrivio.sdk.bean;

public class SourceBean {
    private final String posId;

    public SourceBean(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }
}
