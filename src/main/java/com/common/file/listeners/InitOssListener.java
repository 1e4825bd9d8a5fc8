/*
 * Single-method callback reporting whether loading the storage configuration succeeded.
 */
package com.common.file.listeners;

/**
 * OSS 配置加载结果
 */
public interface InitOssListener {
    void onFinish(boolean success);
}
