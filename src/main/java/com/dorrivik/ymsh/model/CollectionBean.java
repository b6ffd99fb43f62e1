package com.dorrivik.ymsh.model;

/**
 * Reply of collect/save and collect/delete.
 */
public class CollectionBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
