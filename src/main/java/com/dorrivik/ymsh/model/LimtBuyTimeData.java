package com.dorrivik.ymsh.model;

/**
 * Reply of goods/getFlashSaleTime.
 */
public class LimtBuyTimeData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
