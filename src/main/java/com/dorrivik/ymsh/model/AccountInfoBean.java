/*
 * Holds the account reply: a code and a message, plus data with the withdrawable amount, the
 * minimum amount and a WeChat number. There are no setters or constructors, so fields are filled
 * only by reflection when the reply is parsed.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of usrAccountSet/getAccountInfo.
 */
public class AccountInfoBean {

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
         * Amounts are strings, so comparing them needs parsing first.
         */
        private String withdrawAbleAmount;
        private String minAmount;
        private String wechatNum;

        public String getWithdrawAbleAmount() {
            return withdrawAbleAmount;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getWechatNum() {
            return wechatNum;
        }
    }
}
