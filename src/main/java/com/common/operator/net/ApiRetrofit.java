/*
 * Lazily created singleton Retrofit client for the operator service, with a 15-second connect
 * timeout, a 20-second read timeout, Gson conversion and RxJava 2 Observables. ApiService declares
 * the endpoints: five form-encoded POSTs and one GET. The public methods forward their arguments
 * unchanged, so nothing is sent until the returned Observable is subscribed, and network or
 * parsing errors arrive through it.
 */
package com.common.operator.net;

import com.common.operator.entity.OperatorNewInfo;
import com.common.operator.entity.OperatorRingInfo;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 运营商服务接口
 */
public class ApiRetrofit {

    /**
     * Paths are relative, so they resolve against ConfigUtils.getBaseUrl(), which must end with
     * '/' or Retrofit.Builder throws when the client is built.
     */
    interface ApiService {
        @FormUrlEncoded
        @POST("operator-api/v1/app/initInfo.do")
        Observable<ResultBean<OperatorNewInfo>> getAppInitInfo(@Field("data") String data);

        @GET("operator-api/v1/app/ringUrls.do")
        Observable<ResultBean<List<OperatorRingInfo>>> getVestResUrl();

        /**
         * The result is typed Object, so Gson produces generic maps and lists rather than an
         * entity, and callers must convert it themselves.
         */
        @FormUrlEncoded
        @POST("operator-api/v1/app/orderConfig.do")
        Observable<ResultBean<Object>> getAppConfig(@Field("data") String data, @Field("udid") String udid, @Field("encrypt") boolean encrypt,
                                                    @Field("sourcePage") String sourcePage, @Field("showOperator") boolean showOperator);

        /**
         * Returns a raw ResultBean because no body type is declared for this call.
         */
        @FormUrlEncoded
        @POST("operator-api/v1/app/payLog.do")
        Observable<ResultBean> payAction(@Field("netType") int netType, @Field("status") int status);

        @FormUrlEncoded
        @POST("operator-api/v1/app/reportLog.do")
        Observable<ResultBean> sdkReport(@Field("agentCompanyId") String agentCompanyId, @Field("operatorType") String operatorType,
                                         @Field("orderId") String orderId, @Field("message") String message);

        @FormUrlEncoded
        @POST("operator-api/v1/app/startLog.do")
        Observable<ResultBean> startApp(@Field("netType") int netType, @Field("operator") String operator);
    }

    /**
     * Must be volatile for the double-checked locking in getInstance, or a thread could see a
     * partly built client.
     */
    private static volatile ApiRetrofit instance;
    private final ApiService api;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // The base URL is read once, when the singleton is built, so later changes in ConfigUtils
        // do not reach this instance.
        api = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiRetrofit getInstance() {
        // The outer check skips locking after creation; the inner check stops two racing threads
        // from both building a client.
        if (instance == null) {
            synchronized (ApiRetrofit.class) {
                if (instance == null) instance = new ApiRetrofit();
            }
        }
        return instance;
    }

    /**
     * @param data RSA 加密的 {"phone":手机号}
     */
    public Observable<ResultBean<OperatorNewInfo>> getAppInitInfo(String data) {
        return api.getAppInitInfo(data);
    }

    public Observable<ResultBean<List<OperatorRingInfo>>> getVestResUrl() {
        return api.getVestResUrl();
    }

    /**
     * @param data       RSA 加密的 {"phone":手机号} 或 {"operator":运营商}
     * @param encrypt    data 是否已加密
     * @param sourcePage 入口来源 JSON
     */
    public Observable<ResultBean<Object>> getAppConfig(String data, String udid, boolean encrypt, String sourcePage, boolean showOperator) {
        // Booleans are sent as the form values "true" and "false".
        return api.getAppConfig(data, udid, encrypt, sourcePage, showOperator);
    }

    /**
     * @param status 1 下单成功，0 失败
     */
    public Observable<ResultBean> payAction(int netType, int status) {
        // Reports a payment result together with the network type.
        return api.payAction(netType, status);
    }

    public Observable<ResultBean> sdkReport(String agentCompanyId, String operatorType, String orderId, String message) {
        // All four values are sent as form fields; a null argument is left out of the form.
        return api.sdkReport(agentCompanyId, operatorType, orderId, message);
    }

    public Observable<ResultBean> startApp(int netType, String operator) {
        // Reports app start with the network type and operator string.
        return api.startApp(netType, operator);
    }
}
