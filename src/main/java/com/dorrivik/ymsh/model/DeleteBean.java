/*
 * Holds just the code and message of the delete reply.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of collect/delete.
 */
public class DeleteBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
