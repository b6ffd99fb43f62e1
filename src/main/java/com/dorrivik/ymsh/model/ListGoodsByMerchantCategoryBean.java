package com.dorrivik.ymsh.model;

/**
 * Reply of goods/listGoodsByMerchantCategory.
 */
public class ListGoodsByMerchantCategoryBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
