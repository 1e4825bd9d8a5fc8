// Stand-in for the MSA OAID device service (com.bun.miitmdid): the ids a device offers.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
