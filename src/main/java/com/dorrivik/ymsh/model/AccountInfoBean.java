package com.dorrivik.ymsh.model;

/**
 * Reply of usrAccountSet/getAccountInfo.
 */
public class AccountInfoBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
