/*
 * Holds the user account reply: code and message around a DataBean with the nickname, avatar,
 * mobile, total commission, withdrawable amount, points and the points name.
 */
package com.dorrivik.ymsh.model;

/**
 * Reply of usrAccount/getUserAccount.
 */
public class UserAccountBean {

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
        private String nickName;
        private String avatar;
        private String mobile;
        /**
         * totalCommission, withdrawAbleAmount and points are text, so a caller must parse them
         * before any comparison or sum, and must handle null when they are unset.
         */
        private String totalCommission;
        private String withdrawAbleAmount;
        private String points;
        private String integralName;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public String getWithdrawAbleAmount() {
            return withdrawAbleAmount;
        }

        public String getPoints() {
            return points;
        }

        public String getIntegralName() {
            return integralName;
        }
    }
}
