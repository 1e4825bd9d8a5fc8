/*
 * Adds a stored user token to each outgoing request, fetching one synchronously from the server
 * whenever none is stored.
 */
package com.common.theone.https;

import android.text.TextUtils;
import android.util.Log;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.utils.ConfigUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上用户 token（请求头 "token"）；本地没有 token 时先同步请求 getToken.do 获取并保存
 */
public class TokenRequestInterceptor implements Interceptor {
    public static final String HEADER_TOKEN = "token";
    private static final Object LOCK = new Object();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The token request itself goes out unchanged, since it also passes through this
        // interceptor and would otherwise try to fetch a token for itself.
        if (request.url().encodedPath().endsWith("getToken.do")) {
            return chain.proceed(request);
        }
        String token = getToken();
        // If no token could be got, the request is still sent, just without the header.
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header(HEADER_TOKEN, token).build();
        }
        return chain.proceed(request);
    }

    private static String getToken() {
        // The lock lets one thread fetch while the others wait and then find the saved token, so
        // parallel requests trigger a single fetch.
        synchronized (LOCK) {
            String token = ConfigUtils.getUserToken();
            if (!TextUtils.isEmpty(token)) {
                return token;
            }
            try {
                ResultBean<TokenBean> result = BaseFactory.getInstance().getServerAPI().getToken().execute().body();
                if (result != null && result.getCode() == 0 && result.getData() != null
                        && !TextUtils.isEmpty(result.getData().getToken())) {
                    token = result.getData().getToken();
                    ConfigUtils.setUserToken(token);
                }
            } catch (Exception e) {
                // A failed fetch is only logged. The empty token is returned, and the next request
                // tries again.
                Log.e("TokenRequestInterceptor", "getToken error: " + e);
            }
            return token;
        }
    }
}
