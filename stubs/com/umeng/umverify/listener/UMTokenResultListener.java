// Stand-in for the carrier one-click login SDK (com.umeng.umverify): results as UMTokenRet JSON strings.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
