// Stand-in for the carrier one-click login SDK (com.umeng.umverify): result of preparing the login page
// (success: the carrier's name; failure: carrier name and UMTokenRet JSON).
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
