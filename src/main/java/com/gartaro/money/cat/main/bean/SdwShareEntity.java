package com.gartaro.money.cat.main.bean;

/**
 * Share content passed by a page through the JavaScript interface; fragmentId names the page it
 * came from.
 */
public class SdwShareEntity {

    private String fragmentId;
    private String title;
    private String desc;
    private String imgUrl;
    private String link;
    /** JSON key "shareflag": true opens the share menu */
    private boolean shareflag;

    public String getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }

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

    public boolean isShareflag() {
        return shareflag;
    }
}
