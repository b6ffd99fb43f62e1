package com.dorrivik.ymsh.model;

/**
 * Reply of activity/getActUrlByActId.
 */
public class ShortLinkBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
