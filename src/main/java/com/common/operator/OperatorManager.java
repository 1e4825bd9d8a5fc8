/*
 * Keeps one shared instance that starts the ringtone-ordering and ringtone-setting flows and hands
 * their results to listeners stored in fields. startOrder posts an RSA-encrypted phone or operator
 * to the config API and parses the reply into an OrderInfo. It then branches to openCucc or
 * openCommon by operator type; openCucc may ask for confirmation in CuccSubmitDialog or call
 * openSdkCucc, which orders through WoOpenSdk and either opens CuccPayActivity or reports the
 * failure via sdkReport. orderProduct is a direct WoOpenSdk order that reports each handled
 * outcome with payAction. The ring methods read the stored OperatorRingInfo list from SpUtils to
 * pick a URL for RingSetActivity or RingFragment, and each call that takes a listener overwrites
 * the one stored before it.
 */
package com.common.operator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.common.operator.entity.ConfigVo;
import com.common.operator.entity.Operator;
import com.common.operator.entity.OperatorMsg;
import com.common.operator.entity.OperatorRingInfo;
import com.common.operator.entity.OrderInfo;
import com.common.operator.entity.SourcePageInfo;
import com.common.operator.listeners.OperatorCallback;
import com.common.operator.listeners.OrderCallBack;
import com.common.operator.listeners.RingCallBack;
import com.common.operator.net.ApiRetrofit;
import com.common.operator.ui.CuccPayActivity;
import com.common.operator.ui.CuccSubmitDialog;
import com.common.operator.ui.OperatorActivity;
import com.common.operator.ui.OperatorPayActivity;
import com.common.operator.ui.RingFragment;
import com.common.operator.ui.RingSetActivity;
import com.common.operator.utils.GPRSTools;
import com.common.operator.utils.LogUtils;
import com.common.operator.utils.OperatorUtils;
import com.common.operator.utils.SpUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.google.gson.Gson;
import com.womusic.network.WoOpenSdk;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OperatorManager {
    // 产品包代码
    private static final String PRODUCT_ID = "4900757400";
    // 渠道代码
    private static final String CHANNEL_ID = "5085";

    /**
     * Time in milliseconds of the last accepted startOrder call. A call within 1000 ms of it
     * returns at once, e.g. a second tap 500 ms after the first is dropped, while one at 1200 ms
     * proceeds.
     */
    private long clickTime = 0;

    /**
     * 回调
     */
    private OrderCallBack orderCallBack;
    /**
     * Only setRing stores ringCallBack; getRingFragment attaches its listener to the fragment
     * instead. operatorCallback is stored by startOrder and later read by openCucc's dialog and
     * openSdkCucc.
     */
    private RingCallBack ringCallBack;
    private OperatorCallback operatorCallback;

    /**
     * Returns null until setRing has stored a listener.
     */
    public RingCallBack getRingCallBack() {
        return ringCallBack;
    }

    /**
     * Returns null until orderProduct has stored a listener.
     */
    public OrderCallBack getOrderCallBack() {
        return orderCallBack;
    }

    /**
     * Returns null until startOrder has stored a listener, including one passed as null.
     */
    public OperatorCallback getOperatorCallback() {
        return operatorCallback;
    }

    /**
     * The holder class is loaded, and the single OperatorManager built, only on the first
     * getInstance call.
     */
    private static class OperatorManagerHolder {
        private static final OperatorManager instance = new OperatorManager();
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private OperatorManager() {

    }

    public static OperatorManager getInstance() {
        return OperatorManagerHolder.instance;
    }

    /***
     * 生成联通铃音订单
     *
     * @param msisdn        手机号
     * @param listener      回调监听
     */
    public void orderProduct(Context context, String msisdn, OrderCallBack listener) {
        // Uses the class's fixed product and channel codes.
        orderProduct(context, msisdn, PRODUCT_ID, CHANNEL_ID, listener);
    }

    /***
     * 生成联通铃音订单
     *
     * @param msisdn        手机号
     * @param productId     产品包编码
     * @param channelId     渠道编码
     * @param listener      回调监听
     */
    public void orderProduct(Context context, String msisdn, String productId, String channelId, OrderCallBack listener) {
        // Stored before the asynchronous order so the SDK callback below reads it; any earlier
        // listener is replaced.
        orderCallBack = listener;
        // Return page handed to WoOpenSdk, built from the configured base URL; openSdkCucc builds
        // the same one.
        String url = ConfigUtils.getBaseUrl() + "cucc/index.html";
        // Network state is captured once here and sent with every payAction report from the
        // callback.
        final int netStatue = GPRSTools.getNetworkState(context);
        // An empty productId or channelId falls back to PRODUCT_ID or CHANNEL_ID; the other
        // literal arguments are passed unchanged.
        WoOpenSdk.Companion.getMApi().orderRingtoneProduct(
                msisdn,
                TextUtils.isEmpty(productId) ? PRODUCT_ID : productId,
                "1",
                "01",
                TextUtils.isEmpty(channelId) ? CHANNEL_ID : channelId,
                url,
                "",
                new WoOpenSdk.CallBack() {
                    @Override
                    public void onSuccess(String result, String responseCode, String msg) {
                        try {
                            LogUtils.showLogE("OperatorSdk", "orderProduct---->result: " + result);
                            // Success needs both responseCode "200" and a returnCode of "0000" in
                            // the JSON body; only then is payAction sent with status 1 and the pay
                            // page opened with the returned url.
                            if ("200".equals(responseCode)) {
                                JSONObject jsonObject = new JSONObject(result);
                                String returnCode = jsonObject.getString("returnCode");
                                if ("0000".equals(returnCode)) {
                                    String url = jsonObject.getString("url");
                                    payAction(netStatue, 1);
                                    OperatorPayActivity.startActivity(context, url, msisdn, productId);
                                } else {
                                    // Failure reports with status 0 are sent only when a listener
                                    // is present, and the listener gets the server's returnCode
                                    // and description.
                                    if (orderCallBack != null) {
                                        payAction(netStatue, 0);
                                        orderCallBack.onError(returnCode, jsonObject.getString("description"));
                                    }
                                }
                            } else {
                                if (orderCallBack != null) {
                                    payAction(netStatue, 0);
                                    orderCallBack.onError(responseCode, msg);
                                }
                            }
                        } catch (JSONException e) {
                            // A result that is not JSON or lacks returnCode, url or description
                            // ends here and reports the SDK's own responseCode and msg.
                            if (orderCallBack != null)
                                orderCallBack.onError(responseCode, msg);
                        }
                    }

                    @Override
                    public void onError(IOException e) {
                        // Transport failures reach the listener as code "-1".
                        if (orderCallBack != null) {
                            payAction(netStatue, 0);
                            orderCallBack.onError("-1", "网络异常");
                        }
                    }
                }
        );
    }

    /**
     * Reports the captured network type and the order outcome (1 success, 0 failure in
     * orderProduct) on the io scheduler; every observer event is ignored, so callers never learn
     * whether the report arrived.
     */
    private void payAction(int netType, int status) {
        LogUtils.showLogD("OperatorSdk", "payAction statue:" + netType + "  type:" + status);
        ApiRetrofit.getInstance().payAction(netType, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据运营商打开铃声设置页面
     */
    public void setRingByOperator(Context context, String phone, String operator, RingCallBack ringCallBack) {
        // The ring URL list is whatever OperatorSdk.init stored through SpUtils.setRingUrl; a null
        // or empty list ends in onError with code "-3" and a null first argument.
        List<OperatorRingInfo> ringInfo = SpUtils.getRingInfo();
        if (ringInfo != null && !ringInfo.isEmpty()) {
            // A missing operator is detected from the device, and the result is saved with
            // setPhoneOperator before the URL lookup.
            if (TextUtils.isEmpty(operator))//重新获取运营商
                operator = OperatorUtils.getOperator(context);
            SpUtils.setPhoneOperator(operator);
            setRing(context, getUrlRing(ringInfo, operator), phone, ringCallBack);
        } else {
            //返回错误
            ringCallBack.onError(null, "-3", "获取铃声url异常");
        }
    }

    /**
     * The first entry's onlineUrl is the default, and the first entry whose operatorType equals
     * operator replaces it. For example, with entries typed "1" and "2", operator "2" gives the
     * second URL and operator "9" gives the first. Callers check that the list is non-empty, as
     * get(0) requires.
     */
    private String getUrlRing(List<OperatorRingInfo> ringInfo, String operator) {
        String url = ringInfo.get(0).getOnlineUrl();
        //获取对应的url地址
        for (OperatorRingInfo operatorRingInfo : ringInfo) {
            if (TextUtils.equals(operatorRingInfo.getOperatorType(), operator)) {
                url = operatorRingInfo.getOnlineUrl();
                break;
            }
        }
        return url;
    }

    /**
     * 打开铃声设置页面
     */
    @Deprecated
    public void setRing(Context context, String url, String phone, RingCallBack ringCallBack) {
        // The listener is kept for later retrieval via getRingCallBack. SpUtils is initialized
        // with the application context before writing the phone, so this works even without an
        // earlier OperatorSdk.init.
        this.ringCallBack = ringCallBack;
        SpUtils.init(context.getApplicationContext());
        SpUtils.setPhone(phone);
        RingSetActivity.startActivity(context, url);
    }

    /**
     * 获取铃声界面
     */
    public RingFragment getRingFragmentByOperator(Context context, String phone, String operator, RingCallBack ringCallBack) {
        // Unlike setRingByOperator, this neither saves the operator nor reports an error; without
        // stored ring info it still returns a fragment, built with an empty URL.
        RingFragment ringFragment;
        List<OperatorRingInfo> ringInfo = SpUtils.getRingInfo();
        if (ringInfo != null && !ringInfo.isEmpty()) {
            if (TextUtils.isEmpty(operator))//重新获取运营商
                operator = OperatorUtils.getOperator(context);
            ringFragment = getRingFragment(context, getUrlRing(ringInfo, operator), phone, ringCallBack);
            return ringFragment;
        } else {
            ringFragment = getRingFragment(context, "", phone, ringCallBack);
            return ringFragment;
        }
    }

    /**
     * 获取铃声界面
     */
    @Deprecated
    public RingFragment getRingFragment(Context context, String url, String phone, RingCallBack ringCallBack) {
        // The listener goes straight to the fragment and is not stored in ringCallBack.
        SpUtils.init(context.getApplicationContext());
        SpUtils.setPhone(phone);
        RingFragment ringFragment = RingFragment.newInstance(url);
        ringFragment.setRingCallBack(ringCallBack);
        return ringFragment;
    }

    /**
     * @ 补充设置手机号
     */
    public void setRingPhone(String phone) {
        // Unlike setRing, this does not call SpUtils.init first.
        SpUtils.setPhone(phone);
    }

    /***
     * 获取验证码
     *
     * @param msisdn      手机号,
     * @param productCode 产品代码
     */
    public void sendVerifyCode(String msisdn, String productCode) {
        // Both callbacks are empty, so the request's outcome is discarded. An empty productCode
        // falls back to PRODUCT_ID.
        WoOpenSdk.Companion.getMApi().sendVerifyCode(msisdn, "10022", TextUtils.isEmpty(productCode) ? PRODUCT_ID : productCode, new WoOpenSdk.CallBack() {
            @Override
            public void onError(IOException e) {

            }

            @Override
            public void onSuccess(String response, String responseCode, String responseMsg) {

            }
        });
    }

    /**
     * 开启订单流程(任何入口)
     *
     * @param context          页面
     * @param msisdn           手机号
     * @param sourcePageInfo   页面入口来源
     * @param isShowOperator   透传给配置接口的标记
     * @param isQuery          是否是直接查询
     * @param operatorCallback 回调
     */
    public void startOrder(FragmentActivity context, String msisdn, SourcePageInfo sourcePageInfo, boolean isShowOperator, boolean isQuery, OperatorCallback operatorCallback) {
        // Debounce against repeated taps; see clickTime.
        if ((System.currentTimeMillis() - clickTime) < 1000) {
            return;
        }
        clickTime = System.currentTimeMillis();
        // Replaced on every accepted call, including with null; openCucc and openSdkCucc report
        // through this field later.
        this.operatorCallback = operatorCallback;
        JSONObject params = new JSONObject();
        try {
            // The phone is sent when present. Otherwise the detected operator is sent, and if that
            // is empty too the request carries an empty JSON object.
            if (!TextUtils.isEmpty(msisdn)) {
                params.put("phone", msisdn);
            } else {//无手机号时传运营商
                String operator = OperatorUtils.getOperator(context);
                if (!TextUtils.isEmpty(operator))
                    params.put("operator", operator);
            }
        } catch (JSONException e) {

        }
        // clickTime is already updated, so a call rejected here for a missing sourcePageInfo or
        // resName still blocks the next second.
        if (sourcePageInfo == null || TextUtils.isEmpty(sourcePageInfo.getResName())) {
            if (operatorCallback != null) {
                operatorCallback.onFail(OperatorMsg.NO_PARAMS.code, OperatorMsg.NO_PARAMS.name, msisdn);
            }
            return;
        }
        String json = params.toString();
        // The encrypted params travel with the MD5 device id, the source page as JSON and
        // isShowOperator.
        String s = RsaEncryptUtils.rsaEncryptByPublicKey(json);

        ApiRetrofit.getInstance().getAppConfig(s, ConfigUtils.getMd5Udid(), true, sourcePageInfo.toJsonString(), isShowOperator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<Object> bean) {
                        LogUtils.showLogD("startOrder", "onNext: " + bean.toString());
                        // Anything but code 0 with non-null data is reported as INTER_ERROR.
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            Gson gson = new Gson();
                            // The data is re-serialised so the caller's phone can be written into
                            // vestConfigVo before parsing. If vestConfigVo is absent, the
                            // JSONException is only printed and the data stays unchanged.
                            String data = gson.toJson(bean.getData());
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                JSONObject vestConfigVo = jsonObject.getJSONObject("vestConfigVo");
                                vestConfigVo.putOpt("phone", msisdn);
                                data = jsonObject.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This same string, with the injected phone, is passed to the pages as
                            // orderInfoStr.
                            OrderInfo orderInfo = gson.fromJson(data, OrderInfo.class);
                            // When forwardFlag is false the caller gets NOT_SUPPORT together with
                            // the server's checkResultMessage.
                            if (orderInfo.isForwardFlag()) {
                                // The phone is also set on the parsed object, whether or not the
                                // JSON injection succeeded.
                                if (orderInfo.getVestConfigVo() != null) orderInfo.getVestConfigVo().setPhone(msisdn);
                                // Only an operatorType equal to Operator.Unicom.code takes the
                                // openCucc path; every other value, including null, opens the
                                // generic page.
                                if (TextUtils.equals(orderInfo.getOperatorType(), Operator.Unicom.code)) {
                                    //根据运营商打开不同的页面
                                    LogUtils.showLogE("OperatorSdk", "打开联通页面");
                                    openCucc(context, orderInfo, data, isQuery);
                                } else {
                                    LogUtils.showLogE("OperatorSdk", "打开通用页面");
                                    openCommon(context, orderInfo, data, isQuery);
                                }
                            } else {
                                if (operatorCallback != null) {
                                    operatorCallback.onFail(OperatorMsg.NOT_SUPPORT.code, orderInfo.getCheckResultMessage(), msisdn);
                                }
                            }
                        } else {
                            if (operatorCallback != null) {
                                operatorCallback.onFail(OperatorMsg.INTER_ERROR.code, OperatorMsg.INTER_ERROR.name, msisdn);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed config request is reported as NET_ERROR.
                        LogUtils.showLogE("OperatorSdk", "联通异常" + e.getMessage());
                        if (operatorCallback != null) {
                            operatorCallback.onFail(OperatorMsg.NET_ERROR.code, OperatorMsg.NET_ERROR.name, msisdn);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 打开通用运营商页面
     *
     * @param context
     * @param orderInfo
     * @param orderInfoStr
     */
    private void openCommon(Context context, OrderInfo orderInfo, String orderInfoStr, boolean isQuery) {
        // With no vestConfigVo the page opens with an empty URL.
        String url = "";
        ConfigVo vestConfigVo = orderInfo.getVestConfigVo();
        if (vestConfigVo != null) {
            //标记为1时使用上报地址，否则使用在线地址
            if (vestConfigVo.getUseReportingUrlFlag() == 1) {
                url = vestConfigVo.getReportingUrl();
            } else {
                url = vestConfigVo.getOnlineUrl();
            }
        }
        // For a query-only flow the isQuery flag is added to the chosen URL.
        OperatorActivity.startActivity(context, orderInfoStr, isQuery ? appendQueryParams(url) : url);
    }

    /**
     * 给 URL 添加查询参数 "isQuery=true"
     *
     * @param url 原始 URL 字符串
     * @return 添加 isQuery=true 后的新 URL
     */
    private String appendQueryParams(String url) {
        // "page" becomes "page?isQuery=true" and "page?a=1" becomes "page?a=1&isQuery=true"; an
        // existing fragment or isQuery parameter is not handled.
        if (url.contains("?")) {
            return url + "&isQuery=true";
        } else {
            return url + "?isQuery=true";
        }
    }


    /**
     * 关闭运营商弹窗
     */
    public void closeOperator(Context context) {
        // Sends the close action as a broadcast; the method has no effect unless a receiver is
        // registered for that action.
        Intent intent = new Intent("com.common.operator.ui.myReceiver.close");
        context.sendBroadcast(intent);
    }

    /**
     * 打开提示弹框页面
     */
    public void showTipsDialog(Context context) {
        // Sends the DialogReceiver action as a broadcast; what appears depends on that action's
        // receiver.
        Intent intent = new Intent("com.common.operator.ui.DialogReceiver.close");
        context.sendBroadcast(intent);
    }

    /**
     * 打开联通运营商页面
     *
     * @param context
     * @param orderInfo
     * @param orderInfoStr
     */
    private void openCucc(FragmentActivity context, OrderInfo orderInfo, String orderInfoStr, boolean isQuery) {
        // redirectFlag goes straight to CuccPayActivity. Otherwise, SDK ordering is used only when
        // the Wo SDK is supported, the stored redirect type is 1 and the order carries its
        // vestConfigVo (the SDK order needs its phone and codes). Every other case falls back
        // to the generic page. In both SDK-capable branches, useReportingUrlFlag 1 first asks for
        // confirmation in a dialog.
        if (orderInfo.isRedirectFlag()) {
            // The dialog shows orderInfo's popUp content. Submit opens CuccPayActivity, and cancel
            // reports PAY_CANCEL with the phone from vestConfigVo.
            if (orderInfo.getVestConfigVo() != null && orderInfo.getVestConfigVo().getUseReportingUrlFlag() == 1) {
                CuccSubmitDialog cuccSubmitDialog = CuccSubmitDialog.newInstance(orderInfo.getPopUp());
                cuccSubmitDialog.setOnClickListener(new CuccSubmitDialog.OnClickListener() {
                    @Override
                    public void onSubmit() {
                        CuccPayActivity.startActivity(context, orderInfo, true);
                    }

                    @Override
                    public void onCancel() {
                        if (operatorCallback != null)
                            operatorCallback.onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, orderInfo.getVestConfigVo().getPhone());
                    }
                });
                // Showing the dialog needs the activity's support fragment manager, which is why
                // this path takes a FragmentActivity.
                cuccSubmitDialog.show(context.getSupportFragmentManager(), "cuccSubmitDialog");
            } else {
                CuccPayActivity.startActivity(context, orderInfo, true);
            }

        } else {
            // The redirect type read here is the one OperatorSdk.init stored for a Unicom
            // operator.
            if (OperatorUtils.isSupportWo() && SpUtils.getRedirectType() == 1 && orderInfo.getVestConfigVo() != null) {
                if (orderInfo.getVestConfigVo() != null && orderInfo.getVestConfigVo().getUseReportingUrlFlag() == 1) {
                    CuccSubmitDialog cuccSubmitDialog = CuccSubmitDialog.newInstance(orderInfo.getPopUp());
                    cuccSubmitDialog.setOnClickListener(new CuccSubmitDialog.OnClickListener() {
                        @Override
                        public void onSubmit() {
                            // Confirming continues with the SDK order rather than opening the pay
                            // page directly.
                            openSdkCucc(context, orderInfo);
                        }

                        @Override
                        public void onCancel() {
                            if (operatorCallback != null)
                                operatorCallback.onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, orderInfo.getVestConfigVo().getPhone());
                        }
                    });
                    cuccSubmitDialog.show(context.getSupportFragmentManager(), "cuccSubmitDialog");
                } else {
                    openSdkCucc(context, orderInfo);
                }
            } else {
                // Falls back to the generic page with the same URL choice and isQuery handling as
                // non-Unicom orders.
                openCommon(context, orderInfo, orderInfoStr, isQuery);
            }
        }
    }

    /***
     *
     * 打开联通SDK下单
     *
     */
    private void openSdkCucc(Context context, OrderInfo orderInfo) {
        // The return page matches orderProduct's. The phone, package and channel codes come from
        // vestConfigVo, with no fallback to the class constants.
        String url = ConfigUtils.getBaseUrl() + "cucc/index.html";
        ConfigVo configVo = orderInfo.getVestConfigVo();
        LogUtils.showLogE("OperatorSdk", "开始 openCucc");
        WoOpenSdk.Companion.getMApi().orderRingtoneProduct(
                configVo.getPhone(),
                configVo.getBusinessPackageCode(),
                "1",
                "01",
                configVo.getBusinessChannelCode(),
                url,
                "",
                new WoOpenSdk.CallBack() {
                    @Override
                    public void onSuccess(String response, String responseCode, String responseMsg) {
                        // Stays empty unless responseCode is "200" and returnCode is "0000"; any
                        // parse exception also leaves it empty.
                        String url = "";
                        try {
                            LogUtils.showLogE("OperatorSdk", "获取联通订单数据成功" + response);
                            if ("200".equals(responseCode)) {
                                //成功
                                JSONObject jsonObject = new JSONObject(response);
                                if ("0000".equals(jsonObject.getString("returnCode"))) {
                                    url = jsonObject.getString("url");
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.showLogE("OperatorSdk", "解析联通订单数据异常");
                        }
                        // A non-empty url is saved as orderInfo's redirectUrl before
                        // CuccPayActivity opens, so the activity receives it. Otherwise the
                        // failure is reported to the server with the SDK's responseMsg and to the
                        // caller as NOT_SUPPORT.
                        if (!TextUtils.isEmpty(url)) {
                            orderInfo.setRedirectUrl(url);
                            LogUtils.showLogE("OperatorSdk", "开始 CuccPayActivity" + url);
                            CuccPayActivity.startActivity(context, orderInfo, true);
                        } else {
                            LogUtils.showLogE("OperatorSdk", "开始 sdkReport");
                            sdkReport(orderInfo, responseMsg);
                            if (operatorCallback != null) {
                                operatorCallback.onFail(OperatorMsg.NOT_SUPPORT.code, OperatorMsg.NOT_SUPPORT.name, configVo.getPhone());
                            }
                        }
                    }

                    @Override
                    public void onError(IOException e) {
                        LogUtils.showLogE("OperatorSdk", "onError " + e.getMessage());
                        // For transport errors the exception message is reported instead of an SDK
                        // message.
                        sdkReport(orderInfo, e.getMessage());
                        if (operatorCallback != null) {
                            operatorCallback.onFail(OperatorMsg.NOT_SUPPORT.code, OperatorMsg.NOT_SUPPORT.name, configVo.getPhone());
                        }
                        LogUtils.showLogE("OperatorSdk", "获取联通订单数据异常");
                    }
                }
        );
    }

    private void sdkReport(OrderInfo orderInfo, String message) {
        // Reports the agent company, operator type, order id and message, and ignores every
        // observer event. It needs a non-null vestConfigVo, which openCucc checks before calling
        // openSdkCucc.
        ApiRetrofit.getInstance().sdkReport(orderInfo.getVestConfigVo().getAgentCompanyId(), orderInfo.getVestConfigVo().getOperatorType(), orderInfo.getOrderId(), message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
