// Stand-in for the maker's network library (com.ixmebex.libs.netlib): an OkHttp interceptor that logs each call.
package com.ixmebex.libs.netlib.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyLogInterceptor implements Interceptor {
    private static final String TAG = "MyLogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms) " + response.peekBody(64 * 1024).string());
        return response;
    }
}
