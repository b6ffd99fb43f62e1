// Stand-in for the AnyThink (TopOn) ads SDK: a failed load or show (the stand-in's ads never fail).
package com.anythink.core.api;

public class AdError {

    public String getFullErrorInfo() {
        return "";
    }
}
