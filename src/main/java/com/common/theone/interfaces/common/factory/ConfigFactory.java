/*
 * Holds one process-wide BaseConfigModel, filled either by a network request or, before any
 * request has succeeded, from the file cache. initConfig and getConfig differ only in which server
 * call they pass to request, and both results go through the same handler. On code 0 with data,
 * the handler replaces the in-memory model, writes it to ACache under AD_CONFIG, then calls
 * onSuccess. getConfigModel reads the cache lazily, so it can return a cached model before any
 * request finishes, or null if neither source has one.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.cache.ACache;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 当前用户的配置（开关、取值、推荐位）：initConfig 在 SDK 初始化时加载，getConfig 在登录、支付等之后刷新。
 * 结果缓存在 ACache 中，下次启动未加载前使用缓存。
 */
public class ConfigFactory {
    private static final ConfigFactory instance = new ConfigFactory();
    /**
     * Volatile so that a model assigned in onNext on the main thread is seen by callers on other
     * threads.
     */
    private volatile BaseConfigModel configModel;

    public static ConfigFactory getInstance() {
        return instance;
    }

    public BaseConfigModel getConfigModel() {
        // The cache is consulted only while the field is still null; once any model is set, the
        // cache is never read again. A missing entry or an object of another type leaves the field
        // null.
        if (configModel == null && TheoneSDKApplication.getContext() != null) {
            Object cache = ACache.get(TheoneSDKApplication.getContext()).getAsObject(ACacheConstants.AD_CONFIG);
            if (cache instanceof BaseConfigModel) {
                configModel = (BaseConfigModel) cache;
            }
        }
        return configModel;
    }

    public void initConfig(FactoryCallBack callBack) {
        request(BaseFactory.getInstance().getServerAPI().adConfig(), callBack);
    }

    public void getConfig(FactoryCallBack callBack) {
        request(BaseFactory.getInstance().getServerAPI().getOrRefreshConfigs(), callBack);
    }

    private void request(Observable<ResultBean<BaseConfigModel>> observable, final FactoryCallBack callBack) {
        // Network work runs on the io scheduler; the field write, the cache write and the
        // callbacks all run on the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<BaseConfigModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onNext(ResultBean<BaseConfigModel> resultBean) {
                        // A nonzero code or null data counts as failure and leaves the previous
                        // model and cache untouched.
                        if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                            configModel = resultBean.getData();
                            if (TheoneSDKApplication.getContext() != null) {
                                // Persisted so the next launch gets a model from getConfigModel
                                // before any request completes; skipped when the SDK has no
                                // context.
                                ACache.get(TheoneSDKApplication.getContext()).put(ACacheConstants.AD_CONFIG, configModel);
                            }
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        } else if (callBack != null) {
                            callBack.onError();
                        }
                    }
                });
    }
}
