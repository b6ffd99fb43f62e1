package com.gartaro.money.cat.main.bean;

/**
 * Reply of /taoBaoKeAuthSkipDecrypt; code 1 carries the page to open. isTaoBaoAuth is 1 when the
 * user has already authorised Taobao.
 */
public class TaobaoKeAuthEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isTaoBaoAuth;
        private String url;

        public int getIsTaoBaoAuth() {
            return isTaoBaoAuth;
        }

        public String getUrl() {
            return url;
        }
    }
}
