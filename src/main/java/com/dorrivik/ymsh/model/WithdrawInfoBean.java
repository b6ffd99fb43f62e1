package com.dorrivik.ymsh.model;

/**
 * Reply of integralWithdraw/getWithdrawInfo.
 */
public class WithdrawInfoBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
