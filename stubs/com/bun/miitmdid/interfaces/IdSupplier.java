// Stand-in for the MSA OAID SDK: the ids of the device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
