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
        private String points;
        private String integralName;
        private String signDays;
        private int isSign;
        private String drawCost;

        public String getPoints() {
            return points;
        }

        public String getIntegralName() {
            return integralName;
        }

        public String getSignDays() {
            return signDays;
        }

        /**
         * 1 when the user has signed in today.
         */
        public int getIsSign() {
            return isSign;
        }

        public String getDrawCost() {
            return drawCost;
        }
    }
}
