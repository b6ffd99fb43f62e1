/*
 * Holds one page of flash-sale goods: code and message, then a DataBean with a records list whose
 * items carry name, picture, original and final price, progress, coupon count, ids and source.
 * Fields have getters only and are filled by reflection from a deserializer.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of goods/shopFlashSale.
 */
public class LimitBuyGoodsListData {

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

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Fields are declared in two groups, split by the first getters; declaration order has no
         * effect on what each getter returns.
         */
        public static class RecordsBean {
            private String goodsName;
            private String mainPic;
            private String price;
            private String finalPrice;

            public String getGoodsName() {
                return goodsName;
            }

            public String getMainPic() {
                return mainPic;
            }

            public String getPrice() {
                return price;
            }

            public String getFinalPrice() {
                return finalPrice;
            }

            /**
             * progress and couponCount are text like the prices, so a caller drawing a progress
             * bar must parse progress itself and handle null.
             */
            private String progress;
            private String couponCount;
            private String tbGoodsId;
            private String thirdSource;
            private String goodsSource;

            public String getProgress() {
                return progress;
            }

            public String getCouponCount() {
                return couponCount;
            }

            public String getTbGoodsId() {
                return tbGoodsId;
            }

            public String getThirdSource() {
                return thirdSource;
            }

            public String getGoodsSource() {
                return goodsSource;
            }
        }
    }
}
