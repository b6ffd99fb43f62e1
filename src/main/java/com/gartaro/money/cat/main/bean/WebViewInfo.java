/*
 * Public, Serializable WebView screen settings with non-null defaults; the flags are boxed
 * Booleans, so a caller can still assign null.
 */
package com.gartaro.money.cat.main.bean;

import java.io.Serializable;

public class WebViewInfo implements Serializable{
    public String title="";
    public String url="";
    public String activityId="";
    public Boolean isFullScreen=false;
    public Boolean isShowMoreBtn=false;
    public Boolean isLandscape=false;
    public Boolean showTitleBar=true;
    public Boolean backNeedClose=false;
}
