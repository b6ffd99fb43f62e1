/*
 * Holds a JD link reply: code and message around a DataBean with a url and a nested WechatAppBean
 * that carries a path.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of jd/goods/genByGoodsId.
 */
public class JdGenByGoodsBean {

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
        private String url;
        private WechatAppBean wechatApp;

        public String getUrl() {
            return url;
        }

        /**
         * Null unless set, independently of url, so check it before calling getPath.
         */
        public WechatAppBean getWechatApp() {
            return wechatApp;
        }

        public static class WechatAppBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
