package com.dorrivik.ymsh.model;

/**
 * Reply of integral/getIntegralHomeData and user/appSet/saveIsOpenGoodsRecommend.
 */
public class IntegralHomeDataBean {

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
        /** signStatus: "1" when the user has signed in today */
        private String integral;
        private String signStatus;
        private String redPacketMoney;
        private String redPacketRule;

        public String getIntegral() {
            return integral;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public String getRedPacketMoney() {
            return redPacketMoney;
        }

        public String getRedPacketRule() {
            return redPacketRule;
        }
    }
}
