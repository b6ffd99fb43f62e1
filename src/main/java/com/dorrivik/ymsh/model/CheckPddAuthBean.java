/*
 * Maps the PDD authorisation reply: data gives a url, a schemaUrl and a nested wechatApp with an
 * appId and a path. These are plain strings that stay null unless the reply fills them.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of user/checkPddAuth.
 */
public class CheckPddAuthBean {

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
        private String schemaUrl;
        private WechatAppBean wechatApp;

        public String getUrl() {
            return url;
        }

        public String getSchemaUrl() {
            return schemaUrl;
        }

        public WechatAppBean getWechatApp() {
            return wechatApp;
        }

        /**
         * Groups the appId and path needed for the WeChat entry.
         */
        public static class WechatAppBean {
            private String appId;
            private String path;

            public String getAppId() {
                return appId;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
