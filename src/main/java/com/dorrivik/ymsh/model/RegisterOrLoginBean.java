/*
 * Holds the login reply, with the account fields two levels down: getData returns a DataBeanX,
 * whose getData returns the DataBean with appKey, userId, merchantId and appId.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of user/registerOrLogin: data holds the account under a second "data".
 */
public class RegisterOrLoginBean {

    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * Either level may be null, so reading userId needs a null check on both getData results
     * before the last getter.
     */
    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String appKey;
            private String userId;
            private String merchantId;
            private String appId;

            public String getAppKey() {
                return appKey;
            }

            public String getUserId() {
                return userId;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getAppId() {
                return appId;
            }
        }
    }
}
