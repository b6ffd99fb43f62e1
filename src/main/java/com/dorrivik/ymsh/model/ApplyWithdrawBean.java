/*
 * Carries only a result code and message, shared by the withdraw and account-saving replies.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of usrWithdraw/applyWithdraw, redPacketWithdraw/applyWithdraw, usrAccountSet/saveAccountSet.
 */
public class ApplyWithdrawBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
