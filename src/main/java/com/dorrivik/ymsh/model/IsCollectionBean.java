/*
 * Holds the collect-state reply; unlike most replies here it has no msg, and isCollect is an int
 * that stays 0 unless set.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of collect/isCollect.
 */
public class IsCollectionBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isCollect;

        public int getIsCollect() {
            return isCollect;
        }
    }
}
