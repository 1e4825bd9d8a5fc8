// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): an ad error.
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_AD_UNIT_EMPTY = 40006;
    public static final int ERROR_CODE_NOT_LOADED = 40041;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
