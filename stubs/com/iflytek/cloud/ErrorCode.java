// Stand-in for the iFlytek MSC ErrorCode constants that the stand-in engines report.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_AUDIO_RECORD = 20006;
    public static final int ERROR_ENGINE_BUSY = 20010;
    public static final int ERROR_INVALID_PARAM = 20012;
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
}
