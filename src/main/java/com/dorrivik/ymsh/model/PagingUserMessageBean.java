package com.dorrivik.ymsh.model;

/**
 * Reply of userMessage/pagingUserMessage.
 */
public class PagingUserMessageBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
