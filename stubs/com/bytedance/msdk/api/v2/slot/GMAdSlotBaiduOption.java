// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): Baidu options for a slot (none are used by the placeholder).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
