/*
 * Holds the reply of a red-packet draw: a status code, a message and the drawn amount as text,
 * read through getters only.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of integral/drawRedPacket.
 */
public class DrawRedPacketBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
