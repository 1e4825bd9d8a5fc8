/*
 * Fetches the device's OAID, VAID and AAID through the MdidSdk library, with a six-second
 * CountDownTimer acting as a watchdog that reports failure if no answer comes. start arms the
 * timer and calls initOaid, which sets up the signing certificate once, sets the SDK timeout and
 * calls InitSdk with this object as listener. onSupport then stops the timer, logs and stores the
 * ids and sends an analytics event. The InitCallback gets false on certificate failure, timeout or
 * a null supplier, and true otherwise unless the timer has already fired.
 */
package com.common.theone.oaid;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.common.theone.base.InitCallback;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.device.MachineUtil;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.h.b;

/**
 * oaid软件实现
 */
public class OaidHelper implements IIdentifierListener {
    /**
     * Created in start. initOaid and onSupport both cancel it, so start must run before either.
     */
    private CountDownTimer timer;
    private Context context;
    /**
     * Set only by the timer's onFinish; onSupport checks it so the callback is not given true
     * after it was already given false.
     */
    private boolean timedOut = false;
    /**
     * Kept per instance, so once InitCert has succeeded, a later initOaid on the same object skips
     * it.
     */
    private boolean certInitialized = false;

    public OaidHelper(InitCallback callback) {
        this.callback = callback;
    }

    private final InitCallback callback;

    /**
     * Passed to InitSdk as its debug flag.
     */
    public boolean debugMode = true;

    public void start(Context context) {
        timedOut = false;
        this.context = context;
        // Runs 6000 ms in 1000 ms ticks; onTick does nothing, so only onFinish matters.
        timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                timedOut = true;
                b.b("DeviceHelper", "countDownTimer ---> onFinish");
                TheoneclickAgent.onEvent(OaidHelper.this.context, "oaid_fail");
                if (callback != null) {
                    callback.onFinish(false);
                }
            }
        };
        timer.start();
        initOaid(context, true, true, true);
    }

    public void initOaid(Context context, boolean sync, boolean safeMode, boolean gmsSyncFlag) {
        // InitCert需要传入证书内容的字符串，这里从缓存中读取
        if (!certInitialized) {
            try {
                // The certificate text is read from preferences under OAID_PEM; an empty value is
                // logged and still passed to InitCert, which decides whether setup succeeds.
                String cert = PreferencesUtils.getString("OAID_PEM", "");
                if (TextUtils.isEmpty(cert)) {
                    b.b("DeviceHelper", "oaid 签名证书为空");
                } else {
                    b.a("DeviceHelper", "签名证书---->:  " + cert);
                }
                certInitialized = MdidSdkHelper.InitCert(context, cert);
                b.b("DeviceHelper", "oaid 初始化：" + certInitialized);
            } catch (Error e) {
                e.printStackTrace();
            }
            // The timer is cancelled first so it cannot deliver a second false later.
            if (!certInitialized) {
                timer.cancel();
                TheoneclickAgent.onEvent(OaidHelper.this.context, "oaid_fail");
                if (callback != null) {
                    callback.onFinish(false);
                }
                return;
            }
        }

        // The 5 s limit is below the 6 s timer in start, so the SDK's own timeout can end first.
        try {
            // 设置SDK全局超时时间
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }
        // Stays 0 if InitSdk throws an Error. 0 matches no case, so the default branch returns and
        // only the timer ends the wait, giving false after 6 s.
        int errCode = 0;

        try {

            errCode = MdidSdkHelper.InitSdk(context, debugMode, sync, safeMode, gmsSyncFlag, this);

        } catch (Error e) {
            e.printStackTrace();
        }


        // Only used for the failure codes that break out of the switch; onSupport then reads the
        // ids from this new supplier.
        IdSupplier idSupplier = new IdSupplierImpl();
        // 正常错误码返回
        switch (errCode) {
            // 代表异步调用"idSupplier.getOAID()" this.onSupport(idSupplier);要走
            case 1008614:
                // Returning here leaves the result to the SDK calling onSupport on this listener,
                // with the timer still running as a guard.
                b.b("DeviceHelper", "result delay (async)");
                return;
            // 同步调用，并没有断言这里面有值，需根据需求做逻辑判断
            case 1008610:
                b.b("DeviceHelper", "result ok (sync)");
                return;
            case 1008611:
                b.b("DeviceHelper", "manufacturer not supported");
                break;
            case 1008612:
                b.b("DeviceHelper", "device not supported");
                break;
            case 1008613:
                b.b("DeviceHelper", "failed to load config file");
                break;
            case 1008615:
                b.b("DeviceHelper", "sdk call error");
                break;
            case 1008616:
                b.b("DeviceHelper", "cert not init or check not pass");
                break;
            // Unknown codes return without calling onSupport, so the timer's false is the only
            // result the callback gets.
            default:
                b.b("DeviceHelper", "getDeviceIds: unknown code: " + errCode);
                return;
        }
        this.onSupport(idSupplier);

    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        // Cancelling first stops the watchdog from adding a false after this path reports.
        timer.cancel();


        // A null supplier counts as failure, so the callback gets false here.
        if (idSupplier == null) {
            if (callback != null) {
                callback.onFinish(false);
            }
            TheoneclickAgent.onEvent(OaidHelper.this.context, "oaid_fail");
            b.b("DeviceHelper", "onSupport: supplier is null");
            return;
        }

        boolean support = idSupplier.isSupported();
        boolean limit = idSupplier.isLimited();
        String OAID = idSupplier.getOAID();

        String VAID = idSupplier.getVAID();

        String AAID = idSupplier.getAAID();

        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(support ? "true" : "false").append("\n");
        builder.append("limit: ").append(limit ? "true" : "false").append("\n");
        builder.append("OAID: ").append(OAID).append("\n");
        builder.append("VAID: ").append(VAID).append("\n");
        builder.append("AAID: ").append(AAID).append("\n");
        String idstext = builder.toString();
        b.a("DeviceHelper", "onSupport: ids: \n" + idstext);

        // The three ids are saved together, and only when getSpAndSpId returns false for the OAID
        // key and the new OAID passes isNotEmptyAndZero.
        if (!MachineUtil.getSpAndSpId(SPConstants.MIIT_OAID)
                && MachineUtil.isNotEmptyAndZero(OAID)) {
            MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_OAID, OAID);
            MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_VAID, VAID);
            MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_AAID, AAID);
        }

        // The event tells success from failure by the OAID value, while the callback below only
        // shows whether the timer fired first.
        TheoneclickAgent.onEvent(OaidHelper.this.context, MachineUtil.isNotEmptyAndZero(OAID) ? "oaid_success" : "oaid_fail");
        if (callback != null && !timedOut) {
            callback.onFinish(true);
        }

    }


}
