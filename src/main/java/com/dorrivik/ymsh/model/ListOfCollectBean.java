package com.dorrivik.ymsh.model;

/**
 * Reply of collect/listOfCollect.
 */
public class ListOfCollectBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
