/*
 * Sets up the SDK once: it chooses debug logging, loads a native library when WoOpenSdk is
 * supported, initializes SpUtils and then fires two independent requests. The init-info request
 * sends the RSA-encrypted phone. Its reply may refresh the VIP config and call cancelVip; for a
 * Unicom operator it also stores the redirect type that OperatorManager.openCucc reads and may
 * initialize WoOpenSdk with secrets supplied by the server. The ring-URL request stores the
 * OperatorRingInfo list that OperatorManager's ring methods look up. Both requests run on the io
 * scheduler, deliver on the main thread, and ignore their errors.
 */
package com.common.operator;

import android.app.Application;
import android.text.TextUtils;

import com.common.operator.entity.Operator;
import com.common.operator.entity.OperatorInfo;
import com.common.operator.entity.OperatorNewInfo;
import com.common.operator.entity.OperatorRingInfo;
import com.common.operator.listeners.InitListener;
import com.common.operator.net.ApiRetrofit;
import com.common.operator.utils.LogUtils;
import com.common.operator.utils.OperatorUtils;
import com.common.operator.utils.SpUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.womusic.network.WoOpenSdk;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OperatorSdk {

    /**
     * 初始化
     * @param context
     * @param msisdn 手机号
     */
    public static void init(Application context, String msisdn) {
        // Debug logging off and no listener.
        init(context, msisdn, false, null);
    }

    public static void init(Application context, String msisdn, InitListener initListener) {
        // Debug logging off.
        init(context, msisdn, false, initListener);
    }

    public static void init(Application context, String msisdn, boolean isDebug, InitListener initListener) {
        // Set first so that all later log calls follow the chosen mode.
        LogUtils.isShowDebugLog = isDebug;
        if (OperatorUtils.isSupportWo()) {
            // The library is loaded only when isSupportWo is true, before WoOpenSdk may be
            // initialized below.
            System.loadLibrary("nllvm1655955547988782283");
        }
        // Must run before the responses arrive, since both write through SpUtils.
        SpUtils.init(context);
        JSONObject params = new JSONObject();
        try {
            // A null msisdn leaves the object empty, since org.json drops a key whose value is
            // null.
            params.put("phone", msisdn);
        } catch (JSONException e) {
        }
        String encrypt = RsaEncryptUtils.rsaEncryptByPublicKey(params.toString());
        ApiRetrofit.getInstance().getAppInitInfo(encrypt).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<OperatorNewInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<OperatorNewInfo> bean) {
                        LogUtils.showLogD("OperatorSdk", "getAppInitInfo: " + bean.toString());
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            // Only status 2 refreshes the VIP config and calls cancelVip.
                            if (bean.getData().getStatus() == 2) {
                                refreshVipConfig();
                                if (initListener != null) {
                                    initListener.cancelVip();
                                }
                            }
                            OperatorInfo vestInitInfoVo = bean.getData().getVestInitInfoVo();
                            if (vestInitInfoVo != null) {
                                if (TextUtils.equals(Operator.Unicom.code, vestInitInfoVo.getOperatorType())) {//联通才做校验
                                    // The redirect type is stored only for Unicom; for other
                                    // operators any earlier stored value stays.
                                    SpUtils.setRedirectType(vestInitInfoVo.getRedirectType());
                                    // WoOpenSdk is initialized only when it is supported and
                                    // redirectType is 1. Its result code is only logged and any
                                    // exception it throws is swallowed.
                                    if (OperatorUtils.isSupportWo() && vestInitInfoVo.getRedirectType() == 1) {
                                        try {
                                            WoOpenSdk.Companion.init(vestInitInfoVo.getLoginSecret(), vestInitInfoVo.getSigneSecret(), isDebug, new WoOpenSdk.InitCallback() {
                                                @Override
                                                public void onResult(int code, String msg) {
                                                    LogUtils.showLogD("OperatorSdk", "check code:" + code + "  msg:" + msg);
                                                }
                                            });
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Runs alongside the init-info request; neither waits for the other, so their completion
        // order is not fixed.
        ApiRetrofit.getInstance().getVestResUrl().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<List<OperatorRingInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<List<OperatorRingInfo>> bean) {
                        LogUtils.showLogD("OperatorSdk", "getVestResUrl: " + bean.toString());
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            // On failure or a nonzero code nothing is written, so any earlier
                            // stored list stays in use.
                            SpUtils.setRingUrl(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //初始化刷新一次vip配置接口
    private static void refreshVipConfig() {
        // The outcome is only logged; init does not wait for it.
        ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.showLogD("OperatorSdk", "refreshVipConfig:onSuccess ");
            }

            @Override
            public void onError() {
                LogUtils.showLogD("OperatorSdk", "refreshVipConfig:onError ");
            }
        });
    }
}
