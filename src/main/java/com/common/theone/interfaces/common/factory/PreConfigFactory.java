/*
 * Fetches the preloaded ad configuration through BaseFactory on an io thread and handles the reply
 * on the Android main thread. It caches the reply and stores its content string, then reports
 * through FactoryCallBack. checkPolicy sends a policy check with the same threading and ignores
 * the reply, apart from the superclass error handling.
 */
package com.common.theone.interfaces.common.factory;

import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.data.PreferencesUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreConfigFactory {


    /**
     * Returns a new instance on each call; the class has no fields, so any instance behaves the
     * same.
     */
    public static PreConfigFactory getInstance() {
        return new PreConfigFactory();
    }

    /**
     * @param callBack 请求结果回调
     */
    public void preData(final FactoryCallBack callBack) {

        BaseFactory.getInstance().preAdConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<BasePreConfigModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onNext(ResultBean<BasePreConfigModel> resultBean) {

                        // Code 0 counts as success, and onSuccess fires even when data is null and
                        // nothing was stored; any other code reports onError without touching the
                        // cache. A null callBack is simply skipped.
                        if (resultBean.getCode() == 0) {

                            //缓存预加载的广告配置
                            if (resultBean.getData() != null && resultBean.getData().getPreAdConfigs() != null && !resultBean.getData().getPreAdConfigs().isEmpty()) {
                                // Caches the whole ResultBean under PRE_AD_CONFIG, not only its
                                // data, and only for a non-empty list, so an empty or null list
                                // leaves any earlier cached entry in place.
                                ACache.get(TheoneSDKApplication.getContext()).put(ACacheConstants.PRE_AD_CONFIG, resultBean);
                            }

                            //保存预加载的PEMKey
                            if (resultBean.getData() != null && !TextUtils.isEmpty(resultBean.getData().getContent())) {
                                // An empty content string leaves the earlier OAID_PEM preference
                                // value untouched.
                                PreferencesUtils.putString("OAID_PEM", resultBean.getData().getContent());
                            }

                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }

                    }
                });
    }

    /**
     * 主动请求协议校验
     */
    public void checkPolicy() {
        // Subscribing is what sends the request; onNext discards the reply.
        BaseFactory.getInstance().checkPolicy().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResultBean result) {

                    }
                });
    }
}
