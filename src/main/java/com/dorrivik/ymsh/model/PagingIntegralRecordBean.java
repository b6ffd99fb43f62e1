package com.dorrivik.ymsh.model;

/**
 * Reply of integral/pagingIntegralRecord.
 */
public class PagingIntegralRecordBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
