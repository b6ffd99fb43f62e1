/*
 * Holds one page of orders: code and message, then a DataBean with records, each giving an order's
 * id, goods name, picture, platform, status name, paid price, commission and creation time.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of order/pagingOrderList.
 */
public class PagingOrderListBean {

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
        private List<RecordsBean> records;

        /**
         * Returns the list itself, null unless set, so callers must check it before iterating.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Every field is text, payPrice and commission included; there is no numeric status field,
         * only statusName.
         */
        public static class RecordsBean {
            private String orderId;
            private String goodsName;
            private String mainPic;
            private String platformName;
            private String statusName;
            private String payPrice;
            private String commission;
            private String createTime;

            public String getOrderId() {
                return orderId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getMainPic() {
                return mainPic;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getCommission() {
                return commission;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
