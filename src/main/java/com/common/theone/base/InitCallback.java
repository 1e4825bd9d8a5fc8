/*
 * Receives the outcome of SDK initialization as one success flag.
 */
package com.common.theone.base;

/**
 * SDK 初始化结果回调
 */
public interface InitCallback {
    void onFinish(boolean status);
}
