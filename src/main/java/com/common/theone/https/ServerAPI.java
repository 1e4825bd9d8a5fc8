/*
 * Declares the SDK backend's Retrofit endpoints as relative paths, so each resolves against the
 * base URL of the Retrofit instance that creates it. getToken alone returns a Call, which can run
 * synchronously with execute; the rest return rx Observables that send nothing until subscribed.
 * Replies are wrapped in ResultBean, typed by each endpoint's data. @Field needs @FormUrlEncoded
 * and @Part needs @Multipart. @Query values go into the URL, so suggestion's text content travels
 * in the query string while only the attachments go in the multipart body.
 */
package com.common.theone.https;

import com.common.theone.https.entity.PhoneBean;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.interfaces.common.model.AddressInfoModel;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.interfaces.common.model.DicModel;
import com.common.theone.interfaces.common.model.FeedbackList;
import com.common.theone.interfaces.common.model.RecommendDataModel;
import com.common.theone.interfaces.common.model.ValidateBean;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.model.AppSDKModel;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description    : 网络接口定义
 */
public interface ServerAPI {

    // 广告配置
    @POST("config-center/v3/app/adConfig.do")
    Observable<ResultBean<BaseConfigModel>> adConfig();

    // 同步获取Token
    @POST("config-center/v3/app/getToken.do")
    Call<ResultBean<TokenBean>> getToken();

    // 黑名单列表
    @GET("app-user-api/accessible/switch/getBlackList.do")
    Observable<ResultBean<List<String>>> getBlackList(@Query("blackMd5") String blackMd5);

    // 安全检测上报
    @FormUrlEncoded
    @POST("app-user-api/v3/app-common/safety/check.do")
    Observable<ResultBean> checkDevice(@Field("userId") String userId, @Field("sdkVersion") String sdkVersion);

    //用户活跃度上报
    @FormUrlEncoded
    @POST("config-center/v3/app/active.do")
    Observable<ResultBean> doActive(@Field("token") String token);

    /**
     * Takes no arguments, so anything identifying the caller must reach the server some other way,
     * such as query parameters added by ConfigParamInterceptor if the client carries it; it shares
     * the BaseConfigModel result type with adConfig.
     */
    @POST("config-center/v3/app/getOrRefreshConfigs.do")
    Observable<ResultBean<BaseConfigModel>> getOrRefreshConfigs();

    // 获取相关字典配置项接口
    @POST("config-center/v3/app/getDicValues.do")
    Observable<ResultBean<List<DicModel>>> getDicModel(@Query("dicKey") String dicKey);

    //检测更新
    @GET("config-center/v3/app/appUpdate.do")
    Observable<ResultBean<VersionUpdateModel>> appUpdate(@Query("appId") String appId);

    //上报SDK版本列表
    @POST("config-center/v3/app/client/clientSdkVersions.do")
    Observable<ResultBean> clientSdkVersions(@Body List<AppSDKModel> sdkList);

    //获取问题反馈类型
    @POST("config-center/v3/app/feedbackTypes.do")
    Observable<ResultBean<FeedbackList>> feedbackTypes(@Query("interfaceVersion") String interfaceVersion
            , @Query("tt") String tt, @Query("osType") String osType, @Query("iphoneManufacturer") String iphoneManufacturer
            , @Query("phoneVersion") String phoneVersion);

    //通过图片判断是否是敏感图片
    @Multipart
    @POST("tcenter-weather-api/check-res/img.do")
    Observable<ResultBean<Boolean>> checkFile(@Part MultipartBody.Part image);

    // 用户反馈接口上报
    @Multipart
    @POST("config-center/v3/app/suggestion.do")
    Observable<ResultBean> suggestion(@Query("content") String content, @Query("phoneType") String phoneType
            , @Query("iphoneManufacturer") String iphoneManufacturer, @Query("phoneVersion") String phoneVersion
            , @Query("appVersion") String appVersion, @Query("deviceId") String deviceId
            , @Query("feedbackType") String feedbackType, @Query("phone") String phone
            , @Part List<MultipartBody.Part> attList);

    //获取运营商信息
    @POST("app-user-api/appuserservice/user/getUP.do")
    Observable<ResultBean<PhoneBean>> getUP();

    // 获取归属地
    @POST("tools-api/v3/mobile/util/getAddressInfo.do")
    Observable<ResultBean<AddressInfoModel>> getAddressInfo(@Query("mobileNum") String mobileNum);

    //崩溃信息上报
    @FormUrlEncoded
    @POST("config-center/v3/app/client/crashAnalysis.do")
    Observable<ResultBean> crashAnalysis(@Field("crashJson") String crashJson);

    //变现渠道设备登录安全性检测
    @FormUrlEncoded
    @POST("app-user-api/safe/marketing-safe.do")
    Observable<ResultBean<Boolean>> marketingSafe(@Field("imeiMd5") String imeiMd5, @Field("androidIdMd5") String androidIdMd5
            , @Field("oaidMd5") String oaidMd5, @Field("idfaMd5") String idfaMd5, @Field("macMd5") String macMd5
            , @Field("deviceToken") String deviceToken, @Field("mobileMd5") String mobileMd5);

    //上报指标
    @POST("config-center/v3/operator/dealOperatorLog.do")
    Observable<ResultBean> dealOperatorLog(@Query("functionName") String functionName, @Query("operateMsg") String operateMsg
            , @Query("businessName") String businessName);

    //预加载广告配置
    @GET("config-center/v3/app/preAdConfig.do")
    Observable<ResultBean<BasePreConfigModel>> preAdConfig(@Query("productId") String productId, @Query("vestId") String vestId
            , @Query("version") String version, @Query("osType") String osType, @Query("channel") String channel
            , @Query("sdkIntVersion") String sdkIntVersion);

    //内容推荐中心请求
    @POST("config-center/v3/app/recommend.do")
    Observable<ResultBean<RecommendDataModel>> recommend();

    // 身份证校验
    @POST("app-user-api/idcard/checkIdCard.do")
    Observable<ResultBean<ValidateBean>> checkIdCard(@Query("checkContent") String checkContent);

    // 登录Token校验
    @POST("app-user-api/idcard/checkToken.do")
    Observable<ResultBean<ValidateBean>> checkToken();

    //通过文本判断是否是敏感文本
    @POST("tcenter-weather-api/check-res/txt.do")
    Observable<ResultBean<Boolean>> checkText(@Query("txt") String text);

    //协议校验上报
    @GET("privacy-policy/check/check-policy.do")
    Observable<ResultBean> checkPolicy(@Query("productId") String productId, @Query("vestId") String vestId
            , @Query("channel") String channel, @Query("versionNum") String versionNum, @Query("appName") String appName);

}
