// Stand-in for the MSA OAID SDK: the listener that gets the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
