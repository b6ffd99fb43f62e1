package com.dorrivik.ymsh.model;

/**
 * Reply of collect/isCollect.
 */
public class IsCollectionBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
