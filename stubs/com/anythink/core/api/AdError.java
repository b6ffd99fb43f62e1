// Stand-in for the AnyThink (TopOn) ads SDK: a failed load or show.
package com.anythink.core.api;

public class AdError {

    private final String fullErrorInfo;

    public AdError(String fullErrorInfo) {
        this.fullErrorInfo = fullErrorInfo;
    }

    public String getFullErrorInfo() {
        return fullErrorInfo;
    }
}
