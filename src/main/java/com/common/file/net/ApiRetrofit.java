/*
 * Lazily created singleton wrapping a Retrofit client for the file gateway, with 15-second connect
 * and read timeouts, Gson for bodies and RxJava 2 Observables for results. Each public method
 * forwards its arguments unchanged to ApiServices, so no request is sent until the returned
 * Observable is subscribed, and network or parsing errors arrive through that Observable.
 */
package com.common.file.net;

import com.common.file.entity.OssConfig;
import com.common.file.entity.PutFileInfo;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件网关（storage-gateway-api）的 Retrofit 客户端
 */
public class ApiRetrofit {
    /**
     * Not used directly: the effective base is whatever ConfigUtils.withServer returns for this
     * value.
     */
    private static final String BASE_URL = "https://gateway.theone.example/";
    /**
     * Must be volatile for the double-checked locking below, or another thread could see a
     * reference to a partly built instance.
     */
    private static volatile ApiRetrofit instance;
    private final ApiServices apiServices;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        apiServices = new Retrofit.Builder()
                .baseUrl(ConfigUtils.withServer(BASE_URL))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServices.class);
    }

    public static ApiRetrofit getInstance() {
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // threads that both passed it from building two clients.
        if (instance == null) {
            synchronized (ApiRetrofit.class) {
                if (instance == null) {
                    instance = new ApiRetrofit();
                }
            }
        }
        return instance;
    }

    public Observable<ResultBean<List<OssConfig>>> getOssConfig() {
        // The only parameter sent is the device id from ConfigUtils.getMd5Udid.
        return apiServices.getOssConfig(ConfigUtils.getMd5Udid());
    }

    /**
     * Registers an uploaded object with the gateway. Image height and width are boxed so
     * non-images can pass null; note that height comes before width here.
     */
    public Observable<ResultBean<PutFileInfo>> saveUrl2FileGateway(long ossConfigId, String objKey, int objType, boolean autoConfirm, String fileName, String suffix, int objAcl, long fileSize, Long imgHeight, Long imgWidth, String fileMd5) {
        return apiServices.saveUrl2FileGateway(ossConfigId, objKey, objType, autoConfirm, fileName, suffix, objAcl, fileSize, imgHeight, imgWidth, fileMd5);
    }

    /**
     * Returns a raw ResultBean because no body type is declared for this call.
     */
    public Observable<ResultBean> stat(String objKeys) {
        return apiServices.stat(objKeys);
    }
}
