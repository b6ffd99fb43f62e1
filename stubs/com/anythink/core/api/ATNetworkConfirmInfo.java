// Stand-in for the AnyThink (TopOn) ads SDK: a download-confirm request (the stand-in makes none).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
