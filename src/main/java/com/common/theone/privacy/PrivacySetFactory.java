/*
 * Entry point for privacy settings: setPrivacy opens PrivacyActivity, and requestData fetches the
 * dictionary entries under one fixed key. The request runs on the io scheduler and reports on the
 * main thread. A successful response hands the list straight to the callback without keeping it,
 * so every call makes a new fetch.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.content.Intent;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.model.DicModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 隐私设置：打开设置页，获取设置项（字典 privacy_set）
 */
public class PrivacySetFactory {
    private static final String DIC_KEY = "privacy_set";
    private static final PrivacySetFactory instance = new PrivacySetFactory();

    public static PrivacySetFactory getInstance() {
        return instance;
    }

    public void setPrivacy(Activity activity) {
        // A null activity is ignored without error.
        if (activity != null) {
            activity.startActivity(new Intent(activity, PrivacyActivity.class));
        }
    }

    public void requestData(final PrivacyCallBack callBack) {
        BaseFactory.getInstance().getServerAPI().getDicModel(DIC_KEY)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<List<DicModel>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean<List<DicModel>> resultBean) {
                        // With no callback the response is dropped; on error, super.onError is
                        // still called before the callback check.
                        if (callBack == null) return;
                        // Code 0 with a non-null list counts as success even when the list is
                        // empty.
                        if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                            callBack.onSuccess(resultBean.getData());
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }
}
