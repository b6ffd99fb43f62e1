/*
 * Maps the commission report: account totals, an order count, a list of time selections and a
 * per-platform breakdown. Every amount and count is a string, so any sum or comparison needs
 * parsing. orderNum appears both as a total and in each platform entry.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of usrAccount/getCommissionReport.
 */
public class CommissionReportBean {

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
        /**
         * Withdrawable, total, withdrawn and unsettled amounts are all strings.
         */
        private String withdrawAbleAmount;
        private String totalCommission;
        private String withdrawedMoney;
        private String unsettleCommission;
        /**
         * Each selection holds only a timeType string.
         */
        private List<SelectionBean> selection;
        private String orderNum;
        private String userCommission;
        /**
         * There is one entry per platform, each with its own order count and commission.
         */
        private List<PlatformOrderStatisticsListBean> platformOrderStatisticsList;

        public String getWithdrawAbleAmount() {
            return withdrawAbleAmount;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public String getWithdrawedMoney() {
            return withdrawedMoney;
        }

        public String getUnsettleCommission() {
            return unsettleCommission;
        }

        public List<SelectionBean> getSelection() {
            return selection;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getUserCommission() {
            return userCommission;
        }

        public List<PlatformOrderStatisticsListBean> getPlatformOrderStatisticsList() {
            return platformOrderStatisticsList;
        }

        /**
         * Has a single field, timeType.
         */
        public static class SelectionBean {
            private String timeType;

            public String getTimeType() {
                return timeType;
            }
        }

        /**
         * orderNum and commission here belong to one platform, while the fields above are totals.
         */
        public static class PlatformOrderStatisticsListBean {
            private String platformName;
            private String orderNum;
            private String commission;

            public String getPlatformName() {
                return platformName;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getCommission() {
                return commission;
            }
        }
    }
}
