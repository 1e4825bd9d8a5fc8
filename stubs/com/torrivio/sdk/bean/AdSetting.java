// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): per-placement settings handed to an ad source.
package com.torrivio.sdk.bean;

public class AdSetting {
    private final int downloadType;
    private final boolean showLandScape;
    private final String extraParam;

    /** downloadType: 0 direct download, 1 ask first; extraParam: a JSON object of custom data, or "". */
    public AdSetting(int downloadType, boolean showLandScape, String extraParam) {
        this.downloadType = downloadType;
        this.showLandScape = showLandScape;
        this.extraParam = extraParam;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public boolean isShowLandScape() {
        return showLandScape;
    }

    public String getExtraParam() {
        return extraParam;
    }
}
