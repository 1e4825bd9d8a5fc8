// Stand-in for the maker's network library (com.ixmebex.libs.netlib): an RxJava 2 Observer that hands on the value or the error message.
package com.ixmebex.libs.netlib.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(String errorMsg);
}
