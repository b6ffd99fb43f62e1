/*
 * Holds the reply that carries the points description: a code, a message and a DataBean with one
 * text field, read through getters only.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of integral/getIntegralDescription.
 */
public class IntegralDescriptionBean {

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
        private String integralDescription;

        public String getIntegralDescription() {
            return integralDescription;
        }
    }
}
