package com.dorrivik.ymsh.model;

/**
 * Reply of integral/sign.
 */
public class SignBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
