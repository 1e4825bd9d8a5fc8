/*
 * Retrofit interface for the login module's server calls: its one call posts a form field and
 * yields an Observable of the server's ResultBean.
 */
package com.login.module.network;

import com.common.theone.https.entity.ResultBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * 登录后把登录前的设备 token 下的数据转到登录用户名下
     */
    @FormUrlEncoded
    @POST("v2/user/transferUserData.do")
    Observable<ResultBean> transferUserData(@Field("token") String token);
}
