package com.dorrivik.ymsh.model;

/**
 * Reply of integral/getIntegralHomeData and user/appSet/saveIsOpenGoodsRecommend.
 */
public class IntegralHomeDataBean {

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
    }
}
