/*
 * Retrofit definitions of the storage gateway calls, each returning an RxJava Observable of a
 * ResultBean. They fetch the OSS configurations for a udid, register an uploaded object through
 * query parameters, and run a batch stat call on a string of objKeys.
 */
package com.common.file.net;

import com.common.file.entity.OssConfig;
import com.common.file.entity.PutFileInfo;
import com.common.theone.https.entity.ResultBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * saveUrl2FileGateway takes the image height before the width, matching the imgInfo.h and
 * imgInfo.w query names, so callers must keep that order.
 */
public interface ApiServices {

    /**
     * 获取oss 配置
     *
     * @param udid udid
     * @return Observable
     */
    @GET("storage-gateway-api/oss/config/app.do")
    Observable<ResultBean<List<OssConfig>>> getOssConfig(@Query("udid") String udid);

    /**
     * 上传文件成功后，保存保存到服务端
     */
    @POST("storage-gateway-api/oss/obj/app/put.do")
    Observable<ResultBean<PutFileInfo>> saveUrl2FileGateway(@Query("configId") long ossConfigId, @Query("objKey") String objKey, @Query("objType") int objType, @Query("autoConfirm") boolean autoConfirm, @Query("fileName") String fileName, @Query("suffix") String suffix, @Query("objAcl") int objAcl, @Query("size") long fileSize, @Query("imgInfo.h") Long imgHeight, @Query("imgInfo.w") Long imgWidth, @Query("md5") String fileMd5);

    /**
     * 文件批量转换
     */
    @POST("storage-gateway-api/oss/obj/app/v2/stat.do")
    Observable<ResultBean> stat(@Query("objKeys") String objKeys);
}
