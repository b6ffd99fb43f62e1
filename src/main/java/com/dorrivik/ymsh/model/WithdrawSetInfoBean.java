package com.dorrivik.ymsh.model;

/**
 * Reply of usrWithdrawSet/getWithdrawSetInfo.
 */
public class WithdrawSetInfoBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
