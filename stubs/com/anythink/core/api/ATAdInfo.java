// Stand-in for the AnyThink (TopOn) ads SDK: what an ad callback tells about the ad shown.
package com.anythink.core.api;

public class ATAdInfo {

    private final int networkFirmId;

    public ATAdInfo(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    /** The ad network that served the ad (0: the stand-in, which has no network). */
    public int getNetworkFirmId() {
        return networkFirmId;
    }
}
