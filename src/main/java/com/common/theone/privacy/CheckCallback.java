/*
 * Result of a check: onSuccess, or onFail with a numeric code and a message.
 */
package com.common.theone.privacy;

public interface CheckCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
