// Stand-in for the MSA OAID device service (com.bun.miitmdid): the certificate must parse as X.509; the device
// has no OAID service, so InitSdk answers "device not supported" and the caller reports empty ids.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static boolean InitCert(Context context, String cert) {
        try {
            CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(cert.getBytes(StandardCharsets.UTF_8)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setGlobalTimeout(long timeoutMs) {
    }

    public static int InitSdk(Context context, boolean isDebug, boolean isSync, boolean safeMode,
                              boolean gmsSyncFlag, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
