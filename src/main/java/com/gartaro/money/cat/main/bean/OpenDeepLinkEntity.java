package com.gartaro.money.cat.main.bean;

/**
 * Passed by the web page to openDeepLinkOrH5: appName is the package to look for, deepLink opens
 * it when installed, link is the web page otherwise.
 */
public class OpenDeepLinkEntity {

    private String appName;
    private String deepLink;
    private String link;

    public String getAppName() {
        return appName;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getLink() {
        return link;
    }
}
