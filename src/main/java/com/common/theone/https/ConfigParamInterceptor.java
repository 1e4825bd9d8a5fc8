/*
 * Rewrites each outgoing OkHttp request so that its URL carries a fixed set of query parameters.
 * These hold identifiers read from ConfigUtils and MachineUtil, plus a JSON ext value. intercept
 * passes the rebuilt request to chain.proceed, so every call through a client that carries this
 * interceptor gets these parameters. When no user token is stored, the URL build may first be
 * preceded by copying the stored MIIT_OAID value into the MIIT_UDID slot.
 */
package com.common.theone.https;

import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.device.MachineUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConfigParamInterceptor implements Interceptor {

    private final String TAG = ConfigParamInterceptor.class.getSimpleName();
    private Map<String, String> mHeader;

    public ConfigParamInterceptor() {

    }

    public ConfigParamInterceptor(Map<String, String> header) {
        this.mHeader = header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(addParam(chain.request()));
    }

    private Request addParam(Request request) {
        // Only with an empty user token: if getMd5MiitXo is non-empty and differs from getMd5Udid,
        // the value under MIIT_OAID is saved again under MIIT_UDID, before the parameters below
        // are read.
        if (TextUtils.isEmpty(ConfigUtils.getUserToken())) {
            if (!TextUtils.isEmpty(ConfigUtils.getMd5MiitXo())
                    && !TextUtils.equals(ConfigUtils.getMd5MiitXo(), ConfigUtils.getMd5Udid())) {
                MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_UDID, MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_OAID));
            }
        }
        // setQueryParameter replaces any existing value of the same name instead of appending, so
        // a URL that already has xo, tt or ext ends with one value each; tt is always sent empty.
        HttpUrl httpUrl = request.url().newBuilder().setQueryParameter("xo", ConfigUtils.getMd5MiitXo())
                .setQueryParameter("xoo", MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_OAID))            // oaid
                .setQueryParameter("xa", MachineUtil.getMd5AdId(TheoneSDKApplication.getContext(), false))      // aaid
                .setQueryParameter("xi", MachineUtil.getMd5Ei(TheoneSDKApplication.getContext()))               // imei
                .setQueryParameter("tt", "")
                .setQueryParameter("xuid", ConfigUtils.getEncodeUa())
                .setQueryParameter("ext", getExtParams()).build();
        // Keeps the original method and body and swaps only the URL; headers carry over through
        // newBuilder.
        return request.newBuilder().method(request.method(), request.body()).url(httpUrl).build();
    }

    /**
     * Serializes a one-entry map, so if enableAdb returns true the result is {"debugExt":true}; on
     * any exception it prints the trace and returns an empty string, which is still sent as ext.
     */
    private String getExtParams() {
        try {
            Map<String,Object> params = new HashMap<>();
            params.put("debugExt", DDMHSystemUtil.enableAdb(TheoneSDKApplication.getContext()));
            return new Gson().toJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
