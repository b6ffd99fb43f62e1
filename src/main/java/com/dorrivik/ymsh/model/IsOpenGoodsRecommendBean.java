/*
 * Holds the goods-recommend setting reply: a code, a message and openGoodsRecommendNum, kept as
 * text that a caller must parse or compare as a string.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of user/appSet/getIsOpenGoodsRecommend.
 */
public class IsOpenGoodsRecommendBean {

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
        private String openGoodsRecommendNum;

        public String getOpenGoodsRecommendNum() {
            return openGoodsRecommendNum;
        }
    }
}
