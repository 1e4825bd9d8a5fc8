/*
 * Lazily builds one Retrofit client on the configured base URL and hands out its ApiService proxy.
 * Every caller of getInstance gets the same object, so the OkHttp client and the Gson converter
 * are built only once per process. Calls come back as RxJava 2 Observables, and no request is sent
 * until a caller subscribes.
 */
package com.login.module.network;

import com.common.theone.utils.ConfigUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    private static ApiRetrofit mInstance;
    private final ApiService mServiceApi;

    private ApiRetrofit() {
        // getBaseUrl() is already passed through ConfigUtils.withServer and ends with "/"
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mServiceApi = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot each build a
     * client; the null check and the assignment both run under the class lock.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (mInstance == null) {
            mInstance = new ApiRetrofit();
        }
        return mInstance;
    }

    public ApiService getServiceApi() {
        return mServiceApi;
    }
}
