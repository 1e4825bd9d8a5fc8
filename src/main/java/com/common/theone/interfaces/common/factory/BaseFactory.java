/*
 * Builds one shared Retrofit ServerAPI on first use and wraps a few of its calls with the app's
 * common parameters. Each request passes through ConfigParamInterceptor and then
 * TokenRequestInterceptor, in the order they were added.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.SdkConstants;
import com.common.theone.https.ConfigParamInterceptor;
import com.common.theone.https.ServerAPI;
import com.common.theone.https.TokenRequestInterceptor;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;

/**
 * ServerAPI 的 Retrofit 客户端，公共参数与 token 由拦截器添加
 */
public class BaseFactory {
    private static volatile BaseFactory instance;
    private final ServerAPI serverAPI;

    /**
     * The base URL is read only once, here, so changing it later has no effect on this client.
     */
    private BaseFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new ConfigParamInterceptor())
                .addInterceptor(new TokenRequestInterceptor())
                .build();
        // ScalarsConverterFactory comes before Gson, so plain String and primitive bodies are
        // handled as raw text; other types fall through to Gson.
        serverAPI = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ServerAPI.class);
    }

    /**
     * Double-checked locking on a volatile field builds the client once, even when it is called
     * from several threads.
     */
    public static BaseFactory getInstance() {
        if (instance == null) {
            synchronized (BaseFactory.class) {
                if (instance == null) {
                    instance = new BaseFactory();
                }
            }
        }
        return instance;
    }

    public ServerAPI getServerAPI() {
        return serverAPI;
    }

    /**
     * Fills the preload request with the product, vest, version and channel, the fixed platform
     * "android", and the SDK code as text. Like the other calls, it sends nothing until the
     * Observable is subscribed.
     */
    public Observable<ResultBean<BasePreConfigModel>> preAdConfig() {
        return serverAPI.preAdConfig(ConfigUtils.getProductId(), ConfigUtils.getVestId(), ConfigUtils.getVersionName(),
                "android", ConfigUtils.getChannel(), String.valueOf(SdkConstants.sdkCode));
    }

    public Observable<ResultBean> checkPolicy() {
        return serverAPI.checkPolicy(ConfigUtils.getProductId(), ConfigUtils.getVestId(), ConfigUtils.getChannel(),
                ConfigUtils.getVersionName(), ConfigUtils.getAppName());
    }

    public Observable<ResultBean<Boolean>> checkFile(MultipartBody.Part part) {
        return serverAPI.checkFile(part);
    }

    public Observable<ResultBean<Boolean>> checkText(String text) {
        return serverAPI.checkText(text);
    }
}
