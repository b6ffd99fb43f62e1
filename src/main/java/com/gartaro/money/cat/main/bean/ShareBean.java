package com.gartaro.money.cat.main.bean;

/**
 * Share content passed by the web page (callMultiFunction, wxShare).
 */
public class ShareBean {

    private String title;
    private String desc;
    private String imgUrl;
    private String link;
    /** JSON key "isCall": true opens the share menu */
    private boolean isCall;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public boolean isIsCall() {
        return isCall;
    }
}
