// Stand-in for the iFlytek MSC InitListener: engine creation result, 0 on success.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
