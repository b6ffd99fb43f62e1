package com.dorrivik.ymsh.model;

/**
 * Reply of usrWithdraw/withdrawList.
 */
public class WithdrawListBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
