// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): Tencent GDT options for a slot (none are used by the placeholder).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
