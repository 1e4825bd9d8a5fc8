/*
 * Static accessors for the values the SDK sends with requests: the API root, the IDs and channel
 * from manifest meta-data, the app name and version, the privacy URL, the user token and hashed
 * device identifiers. Every lookup that needs a context uses TheoneSDKApplication's context. The
 * meta-data, version and app name lookups catch all exceptions and return "", so before setup they
 * give empty strings instead of failing. getMd5Udid is the only method that creates and saves a
 * device identifier.
 */
package com.common.theone.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.SPConstants;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.Md5Utils;

import java.util.UUID;

/**
 * SDK 公共参数：服务地址、产品/马甲/渠道号（manifest meta-data）、设备标识与用户 token
 */
public class ConfigUtils {
    private static final String BASE_URL = "https://api.theone.example/";
    private static final String PRIVATE_PATH = "privacy-policy/page/private.html";

    /**
     * 设置了系统属性 mandarin.server 时，把 url 的 scheme://host[:port] 换成它，保留路径
     */
    public static String withServer(String url) {
        String server = System.getProperty("mandarin.server");
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        // Without a scheme separator the url cannot be split, so it is returned unchanged.
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = url.indexOf('/', start + 3);
        // Only one trailing slash is removed, so the kept path supplies the separator.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return end < 0 ? server : server + url.substring(end);
    }

    /**
     * 接口根地址，以 "/" 结尾
     */
    public static String getBaseUrl() {
        // BASE_URL ends in "/", so the override keeps that slash. getPrivateUrl relies on it when
        // it appends PRIVATE_PATH.
        return withServer(BASE_URL);
    }

    private static Context context() {
        return TheoneSDKApplication.getContext();
    }

    private static String getMetaData(String key) {
        try {
            ApplicationInfo info = context().getPackageManager().getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            // Any meta-data type, such as an integer, is turned into text by String.valueOf; a
            // missing bundle or key gives "".
            Object value = bundle == null ? null : bundle.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getProductId() {
        return getMetaData("THEONE_PRODUCT_ID");
    }

    public static String getVestId() {
        return getMetaData("THEONE_VEST_ID");
    }

    public static String getChannel() {
        return getMetaData("THEONE_CHANNEL");
    }

    public static String getVersionName() {
        try {
            String name = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        try {
            return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 隐私政策地址：预加载配置 private_url 优先，否则为服务端的默认页面
     */
    public static String getPrivateUrl() {
        // Each query value is URL-encoded; with empty meta-data this yields
        // "?productId=&vestId=&channel=". The default is built on every call, even when
        // private_url overrides it.
        String def = getBaseUrl() + PRIVATE_PATH + "?productId=" + Uri.encode(getProductId()) + "&vestId=" + Uri.encode(getVestId())
                + "&channel=" + Uri.encode(getChannel());
        return PreAdConfigs.getInstance().getValue("private_url", def);
    }

    public static String getUserToken() {
        // Returns "" when no token is saved or PreferencesUtils has not been initialized.
        return PreferencesUtils.getString(SPConstants.USER_TOKEN, "");
    }

    public static void setUserToken(String token) {
        PreferencesUtils.putString(SPConstants.USER_TOKEN, token);
    }

    /**
     * 设备唯一标识的 md5；首次使用时以 oaid（没有则 androidId，再没有则随机 uuid）生成并保存
     */
    public static synchronized String getMd5Udid() {
        // Synchronized so that two first calls cannot each generate and save a different id. Once
        // a udid is saved, later calls reuse it instead of recomputing.
        String udid = MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_UDID);
        if (TextUtils.isEmpty(udid)) {
            udid = MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_OAID);
            // Each candidate must pass MachineUtil.isNotEmptyAndZero before it is accepted. The
            // androidId step is skipped when there is no context.
            if (!MachineUtil.isNotEmptyAndZero(udid) && context() != null) {
                udid = MachineUtil.getAndroidId(context());
            }
            if (!MachineUtil.isNotEmptyAndZero(udid)) {
                udid = UUID.randomUUID().toString();
            }
            // Saved whichever source supplied it, so a random UUID stays the udid for later calls
            // even if an oaid appears afterwards.
            MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_UDID, udid);
        }
        return Md5Utils.string2MD5(udid);
    }

    /**
     * oaid 的 md5，没有 oaid 时为 ""
     */
    public static String getMd5MiitXo() {
        String oaid = MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_OAID);
        // Hashes only a usable oaid; unlike getMd5Udid, it has no fallback and saves nothing.
        return MachineUtil.isNotEmptyAndZero(oaid) ? Md5Utils.string2MD5(oaid) : "";
    }

    /**
     * url 编码后的 User-Agent
     */
    public static String getEncodeUa() {
        String ua = System.getProperty("http.agent");
        // Uri.encode percent-escapes spaces, slashes and parentheses, so the result fits in a
        // header or query value.
        return ua == null ? "" : Uri.encode(ua);
    }
}
