package com.dorrivik.ymsh.model;

/**
 * Reply of goods/checkUserAuthorizeStatus.
 */
public class CheckUserAuthorizeStatusBean {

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

    /**
     * Whether the user has authorised Taobao and PDD (1 yes, 0 no).
     */
    public static class DataBean {
        private int taobaoAuth;
        private int pddAuth;

        public int getTaobaoAuth() {
            return taobaoAuth;
        }

        public int getPddAuth() {
            return pddAuth;
        }
    }
}
