package com.dorrivik.ymsh.model;

/**
 * Reply of goods/checkUserAuthorizeStatus.
 */
public class CheckUserAuthorizeStatusBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
