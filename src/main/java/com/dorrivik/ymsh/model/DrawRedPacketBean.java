package com.dorrivik.ymsh.model;

/**
 * Reply of integral/drawRedPacket.
 */
public class DrawRedPacketBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
