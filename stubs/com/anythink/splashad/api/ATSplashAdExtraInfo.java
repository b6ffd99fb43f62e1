// Stand-in for the AnyThink (TopOn) ads SDK: extra information on a dismissed splash ad.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
