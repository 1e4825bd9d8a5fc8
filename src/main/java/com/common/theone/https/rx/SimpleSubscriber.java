/*
 * Base subscriber for requests where completion needs no action and errors are only logged.
 */
package com.common.theone.https.rx;

import android.util.Log;

import rx.Subscriber;

/**
 * 只需实现 onNext 的订阅者，错误默认打印日志
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SimpleSubscriber", "request error: " + e);
    }
}
