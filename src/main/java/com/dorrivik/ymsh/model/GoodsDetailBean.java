package com.dorrivik.ymsh.model;

/**
 * Reply of goods/goodsDetail and the JD/PDD goods details.
 */
public class GoodsDetailBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
