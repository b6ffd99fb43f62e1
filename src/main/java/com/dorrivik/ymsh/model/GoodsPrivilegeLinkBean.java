/*
 * Holds a goods privilege-link reply: code and message around a DataBean with the coupon link, the
 * pid and a result flag, plus url and msgstr for the authorise case.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of goods/getGoodsPrivilegeLink and goods/getTljGoodsShareInfo.
 */
public class GoodsPrivilegeLinkBean {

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
        private String couponlink;
        private String pid;
        /** "3" = the user must authorise first (url, msgstr) */
        private String result;
        private String url;
        private String msgstr;

        public String getCouponlink() {
            return couponlink;
        }

        public String getPid() {
            return pid;
        }

        /**
         * Returned as text, so a caller testing for "3" must compare strings, and a null result
         * matches no case.
         */
        public String getResult() {
            return result;
        }

        public String getUrl() {
            return url;
        }

        public String getMsgstr() {
            return msgstr;
        }
    }
}
