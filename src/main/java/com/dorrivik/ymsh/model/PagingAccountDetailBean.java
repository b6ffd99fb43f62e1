package com.dorrivik.ymsh.model;

/**
 * Reply of usrAccountDetail/pagingAccountDetail.
 */
public class PagingAccountDetailBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
