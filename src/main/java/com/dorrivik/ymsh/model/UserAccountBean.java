package com.dorrivik.ymsh.model;

/**
 * Reply of usrAccount/getUserAccount.
 */
public class UserAccountBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
