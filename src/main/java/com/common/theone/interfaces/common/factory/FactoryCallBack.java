/*
 * Success or failure notice for the factory requests; onError carries no detail.
 */
package com.common.theone.interfaces.common.factory;

public interface FactoryCallBack {
    void onSuccess();

    void onError();
}
