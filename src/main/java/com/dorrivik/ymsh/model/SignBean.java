/*
 * Holds the sign-in reply: code and message around a DataBean whose points value is text, so a
 * caller must parse it before adding it to a total.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of integral/sign.
 */
public class SignBean {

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
        /** points: gained by this sign-in */
        private String points;

        public String getPoints() {
            return points;
        }
    }
}
