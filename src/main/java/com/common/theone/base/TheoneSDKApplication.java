/*
 * Starts the SDK. It keeps the Application as a shared Context, sets up preferences, records the
 * debug flag and a new session id, and can start the analytics configure module. It then runs
 * OaidHelper to fetch device ids. Only when OaidHelper reports back does it load configuration
 * through ConfigFactory and call the caller's InitCallback, so that callback arrives
 * asynchronously. A separate preInitSdk path loads the native OAID library and preloads control
 * data through PreConfigFactory.
 */
package com.common.theone.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.common.operator.utils.OperatorLogUtil;
import com.common.theone.oaid.OaidHelper;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.constants.SPConstants;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.PreConfigFactory;
import com.common.theone.model.SDKType;
import com.common.theone.utils.AppActiveManager;
import com.common.theone.utils.data.PreferencesUtils;
import com.ixmebex.analytics.TheoneConfigure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class TheoneSDKApplication{
    private static final String TAG = "TheoneSDKApplication->";
    /**
     * Set by dealInitSdk, initPolicy and preInitSdk; getContext returns null until one of them has
     * run.
     */
    private static Context sContext;
    /**
     * These static switches are written by the private initSdk before each init. The OAID callback
     * reads openConfigure later, so changing it between init and that callback changes what the
     * callback does.
     */
    public static boolean openCrashLog = true;
    public static boolean openConfigure = true;
    public static boolean autoPage = true;

    /**
     * 查看渠道版本
     */
    private static void LogVersion() {
        try {
            Class<?> clazz = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");

            Method[] methods = clazz.getMethods();
            for (Method method : methods) {
                System.out.println(method);
            }
            Method getAdManager = clazz.getMethod("getAdManager");
            //这里获取到adClient对象，下一步获取该对象的版本号
            Object adClient = getAdManager.invoke(null);

            System.out.println("getAdManager = " + adClient);
            Method[] methods2 = adClient.getClass().getMethods();
            for (Method method : methods2) {
                System.out.println(method);
            }
            System.out.println("------------------------------");
            Class<?> clazz2 = Class.forName("com.bytedance.sdk.openadsdk.core.v");
            Method getSdkVersion = clazz2.getMethod("getSDKVersion");
            System.out.println("------------------------------");

            Log.e(TAG, "LogVersion"  + getSdkVersion.invoke(null));

        } catch (ClassNotFoundException e) {
            Log.e(TAG, "LogVersion  ClassNotFoundException");
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "LogVersion  NoSuchMethodException");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Log.e(TAG, "LogVersion  IllegalAccessException");
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Log.e(TAG, "LogVersion  InvocationTargetException");
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: preferences are set up before any put, and TheoneConfigure.innerInit
     * runs before OaidHelper starts, so the load call in the callback comes after it.
     */
    private static void dealInitSdk(Application application, boolean isDebug, boolean needConfig, InitCallback initCallback) {
        if (application == null) {
            Log.e(TAG, "You cannot start a init on a null Application");
            return;
        }

        sContext = application;
        PreferencesUtils.init(application);
        PreferencesUtils.putBoolean(ACacheConstants.Is_Debug, isDebug);
        // 随机生成App Session ID
        String appSessionID = UUID.randomUUID().toString();
        // 保存App Session ID 到SP中
        PreferencesUtils.putString(SPConstants.DM_APP_SESSION_ID, appSessionID);
        // autoPage and openCrashLog only take effect through this call, so they do nothing when
        // openConfigure is false.
        if (openConfigure) {
            TheoneConfigure.innerInit(sContext, autoPage, openCrashLog);
        }

        // OaidHelper calls back with false on certificate failure, timeout or a null supplier, and
        // with true otherwise. That status reaches the caller only when needConfig is false;
        // otherwise the ConfigFactory result replaces it.
        new OaidHelper(new InitCallback() {
            @Override
            public void onFinish(boolean status) {
                if (openConfigure) {
                    TheoneConfigure.load();
                }

                // Example: initSdk(app, true, cb) sets needConfig to true, so even after an OAID
                // failure initConfig still runs, and cb gets true if initConfig reports onSuccess.
                if (needConfig) {
                    ConfigFactory.getInstance().initConfig(new FactoryCallBack() {
                        @Override
                        public void onSuccess() {
                            if (initCallback != null) {
                                initCallback.onFinish(true);
                            }
                            // Operator logging starts only after a successful config load, and
                            // only when the operator module class is present.
                            if (isSupportOperator()) {
                                OperatorLogUtil.innerStartApp();
                            }
                        }

                        @Override
                        public void onError() {
                            if (initCallback != null) {
                                initCallback.onFinish(false);
                            }
                        }
                    });
                } else {
                    if (initCallback != null) {
                        initCallback.onFinish(status);
                    }
                }
            }
        }).start(application);
    }

    /**
     * Uses the same switches as initSdk but sets needConfig to false, so ConfigFactory is skipped
     * and the caller gets OaidHelper's status directly.
     */
    public static void initNoConfig(Application application, boolean isDebug, InitCallback initCallback) {
        initSdk(application, isDebug, true, true, true, false, initCallback);
    }

    /**
     * Non-debug default, with every switch on and config loading enabled.
     */
    public static void initSdk(Application application, InitCallback initCallback) {
        initSdk(application, false, initCallback);
    }

    public static void initSdk(Application application, boolean isDebug, InitCallback initCallback) {
        initSdk(application, isDebug, true, true, true, true, initCallback);
    }

    public static void initSdk(Application application, boolean isDebug, boolean openConfigure, boolean autoPage, boolean openCrashLog, InitCallback initCallback) {
        initSdk(application, isDebug, openConfigure, autoPage, openCrashLog, true, initCallback);
    }

    /**
     * The statics are set before dealInitSdk because it reads openConfigure and autoPage
     * synchronously.
     */
    private static void initSdk(Application application, boolean isDebug, boolean openConfigure, boolean autoPage, boolean openCrashLog, boolean needConfig, InitCallback initCallback) {
        TheoneSDKApplication.openConfigure = openConfigure;
        TheoneSDKApplication.autoPage = autoPage;
        TheoneSDKApplication.openCrashLog = openCrashLog;
        dealInitSdk(application, isDebug, needConfig, initCallback);
        // 注册生命周期
        AppActiveManager.get().registerActivityLifecycleCallbacks(application);
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Stores the private-policy flag in preferences before asking PreConfigFactory to check the
     * policy.
     */
    public static void initPolicy(Application application) {
        sContext = application;
        if (application == null) {
            Log.e(TAG, "checkPolicy on a null Application ");
            return;
        }

        PreferencesUtils.init(application);
        PreferencesUtils.putBoolean(ACacheConstants.INIT_PRIVATE, true);
        PreConfigFactory.getInstance().checkPolicy();
    }

    public static void preInitSdk(Application application, InitCallback initCallback) {
        preInitSdk(application, true, initCallback);
    }

    public static void preInitSdk(Application application, boolean preConfig, InitCallback initCallback) {
        preInitSdk(application, true, initCallback, false);
    }


    /**
     * 加载oaid库并预加载控制文件
     *
     * @param application
     * @param preConfig     是否预加载控制文件
     * @param initCallback
     * @param isDebug   是否调试模式
     */
    public static void preInitSdk(Application application, boolean preConfig, InitCallback initCallback, boolean isDebug) {
        if (application == null) {
            Log.e(TAG, "You cannot start a init on a null Application");
            return;
        }

        sContext = application;
        PreferencesUtils.init(application);
        PreferencesUtils.putBoolean(ACacheConstants.Is_Debug, isDebug);

        // catch Throwable lets startup go on when the native library is missing or cannot link,
        // such as an UnsatisfiedLinkError; the OAID calls in OaidHelper catch Errors as well.
        try {
            System.loadLibrary("msaoaidsec");
        } catch (Throwable e) {
        }

        // With preConfig false the callback runs synchronously with true; otherwise it reports the
        // outcome of preData.
        if (preConfig) {
            PreConfigFactory.getInstance().preData(new FactoryCallBack() {
                @Override
                public void onSuccess() {
                    if (initCallback != null) {
                        initCallback.onFinish(true);
                    }
                }

                @Override
                public void onError() {
                    if (initCallback != null) {
                        initCallback.onFinish(false);
                    }
                }
            });
        } else {
            if (initCallback != null) {
                initCallback.onFinish(true);
            }
        }
    }

    /**
     * A fixed version name, kept apart from the numeric SdkConstants.sdkCode.
     */
    public static String getComSDKVersion() {
        return "4.1.1-beta";
    }


    /**
     * @description: 判断是否开启了 运营商的能力
     */
    public static boolean isSupportOperator() {
        // Class.forName checks at runtime whether the operator module is present;
        // ClassNotFoundException is an Exception, so a missing module gives false.
        try {
            Class.forName("com.common.operator.utils.OperatorLogUtil");
            //存在运营商模块
            return true;
        } catch (Exception e) {
            //不存在运营商模块
            return false;
        }
    }

    public static boolean updateFlag(SDKType sdkType) {
        return false;
    }
}
