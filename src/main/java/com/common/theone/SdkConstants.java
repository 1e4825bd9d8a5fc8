/*
 * Holds the SDK's numeric version code as one shared constant.
 */
package com.common.theone;

public final class SdkConstants {
    // 4位数的版本号
    public static final Integer sdkCode = 4011;
}
