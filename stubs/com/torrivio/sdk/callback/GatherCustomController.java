// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): what the app lets the ad networks use.
package com.torrivio.sdk.callback;

public abstract class GatherCustomController {
    public boolean isCanUseLocation() {
        return true;
    }
}
