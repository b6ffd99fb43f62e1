package com.dorrivik.ymsh.model;

/**
 * Reply of redPacketWithdraw/pagingWithdrawRecord.
 */
public class PagingWithdrawRecordBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
