/*
 * Maps the collect reply: a code, a message, and data holding isCollect as an int.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of collect/save and collect/delete.
 */
public class CollectionBean {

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
        /**
         * If the reply omits it, this stays 0.
         */
        private int isCollect;

        public int getIsCollect() {
            return isCollect;
        }
    }
}
