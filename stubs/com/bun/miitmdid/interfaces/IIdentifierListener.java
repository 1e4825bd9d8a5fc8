// Stand-in for the MSA OAID device service (com.bun.miitmdid): receives the device's id supplier.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
