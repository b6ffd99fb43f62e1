package com.dorrivik.ymsh.model;

/**
 * Reply of hdk/singleBrandDetail.
 */
public class BigBrandDetailData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
