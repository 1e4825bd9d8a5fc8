/*
 * Builds one Retrofit instance when the object is first accessed and hands out service proxies
 * from it. The OkHttp client applies two interceptors in the order they are added. The base URL is
 * the result of ConfigUtils.withServer applied to a fixed address.
 */
package com.cyrarix.mandarin.data.net

import com.common.theone.https.TokenRequestInterceptor
import com.common.theone.utils.ConfigUtils
import com.ixmebex.libs.netlib.interceptor.MyLogInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ServiceCreator {

    private val BASE_URL = ConfigUtils.withServer("https://mandarin.api.example/mandarin-api/")
    private val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(TokenRequestInterceptor())
        .addInterceptor(MyLogInterceptor())

    private val builder: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(httpClient.build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
    private val retrofit: Retrofit = builder.build()

    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)
}
