/*
 * Lazily created singleton Retrofit client used only to stream files from full URLs, with a
 * 60-second read timeout to allow for long bodies.
 */
package com.common.operator.net;

import com.common.theone.utils.ConfigUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载铃声文件
 */
public class DownloadRetrofit {

    interface DownloadService {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    private static volatile DownloadRetrofit instance;
    private final DownloadService service;

    private DownloadRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // No converter is added because ResponseBody needs none; a base URL is still required by
        // Retrofit.Builder even though each call overrides it.
        service = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    public static DownloadRetrofit getInstance() {
        if (instance == null) {
            synchronized (DownloadRetrofit.class) {
                if (instance == null) instance = new DownloadRetrofit();
            }
        }
        return instance;
    }

    /**
     * @param url 文件的完整地址
     */
    public Observable<ResponseBody> downloadFile(String url) {
        // A relative value would be resolved against ConfigUtils.getBaseUrl() instead of being
        // used as a full address.
        return service.download(url);
    }
}
