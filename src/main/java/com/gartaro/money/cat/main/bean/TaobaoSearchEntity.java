/*
 * Maps the goods-search reply onto nested beans. DataBean holds whether the user has authorised
 * and one MerchandiseDataBean, which holds the goods' name, image, coupon link, prices, commission
 * and score. The outer class declares no fields, so only the nested types carry data. Prices and
 * amounts stay Strings as received and must be parsed before any arithmetic.
 */
package com.gartaro.money.cat.main.bean;

/**
 * Taobao goods found for the clipboard text, shown in the home screen's goods popup.
 */
public class TaobaoSearchEntity {

    public static class DataBean {
        private boolean hasAuth;
        private MerchandiseDataBean merchandiseData;

        public boolean isHasAuth() {
            return hasAuth;
        }

        public MerchandiseDataBean getMerchandiseData() {
            return merchandiseData;
        }

        public static class MerchandiseDataBean {
            private String couponUrl;
            private String goodsName;
            private String img;
            private String commission;
            private String score;
            /** JSON key "rPrice" */
            private String rPrice;
            private String couponPrice;
            private String price;
            /** 0 Taobao, 1 Tmall */
            private int sdwTBType;

            public String getCouponUrl() {
                return couponUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getImg() {
                return img;
            }

            public String getCommission() {
                return commission;
            }

            public String getScore() {
                return score;
            }

            /**
             * The getter is named getRPrice, so bean introspection sees the property "RPrice".
             * Mapping by field name still uses the JSON key "rPrice".
             */
            public String getRPrice() {
                return rPrice;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public String getPrice() {
                return price;
            }

            public int getSdwTBType() {
                return sdwTBType;
            }
        }
    }
}
