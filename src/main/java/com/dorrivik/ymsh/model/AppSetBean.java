/*
 * Maps the app-settings reply: share text, share link, share tpwd, the integral name, and two
 * on/off switches stored as ints.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of goods/getAppSet and of merchantApp/appParamsVerify.
 */
public class AppSetBean {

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
        private String shareText;
        private String shareLink;
        private String shareTpwd;
        private String integralName;
        /** 1 = on, 0 = off */
        private int isOpenReturnCommission;
        /** 1 = on, 0 = off */
        private int isOpenIntegral;

        public String getShareText() {
            return shareText;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShareTpwd() {
            return shareTpwd;
        }

        public String getIntegralName() {
            return integralName;
        }

        public int getIsOpenReturnCommission() {
            return isOpenReturnCommission;
        }

        public int getIsOpenIntegral() {
            return isOpenIntegral;
        }
    }
}
