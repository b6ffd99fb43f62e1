/*
 * Holds the points home data: code and message around a DataBean with the user's points, the
 * points name, the sign-in flag and day count, the red-packet balance and the draw cost.
 */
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

    /**
     * Every value, counts and flags included, is text, so a caller must parse points and drawCost
     * before comparing them, and must compare isSign as a string.
     */
    public static class DataBean {
        /** isSign: 1 when the user has signed in today; drawCost: points one red-packet draw takes */
        private String points;
        private String integralName;
        private String isSign;
        private String signDays;
        private String redPacketBalance;
        private String drawCost;

        public String getPoints() {
            return points;
        }

        public String getIntegralName() {
            return integralName;
        }

        public String getIsSign() {
            return isSign;
        }

        public String getSignDays() {
            return signDays;
        }

        public String getRedPacketBalance() {
            return redPacketBalance;
        }

        public String getDrawCost() {
            return drawCost;
        }
    }
}
