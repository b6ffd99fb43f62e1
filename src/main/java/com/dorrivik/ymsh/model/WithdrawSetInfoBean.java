/*
 * Holds the parsed reply of the withdrawal settings: a status code, a message, and data with the
 * real name and WeChat number on record, kept as strings that stay null when the reply leaves them
 * out.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of usrWithdrawSet/getWithdrawSetInfo.
 */
public class WithdrawSetInfoBean {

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
        private String realName;
        private String wechatNum;

        public String getRealName() {
            return realName;
        }

        public String getWechatNum() {
            return wechatNum;
        }
    }
}
