/*
 * Holds one page of goods from a list reply: code and message, then a DataBean with a records list
 * of RecordsBean items, each carrying a goods item's ids, source, name, picture, prices,
 * commission and sales. ListGoodsByMerchantCategoryBean extends this class to reuse the same
 * shape. Fields have getters only, so values arrive only by reflection from a deserializer.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of goods/getGuessLikeGoodsList and the other goods-list pages (similar, PDD top, JD channel).
 */
public class GuessLikeGoodsListBean {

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
         * Hands back the list itself, which is null unless set, so callers must check it before
         * iterating.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String goodsId;
            /**
             * tbGoodsId sits beside goodsId and id; the three are separate fields, and none is
             * derived from another here.
             */
            private String tbGoodsId;
            private String goodsSource;
            private String thirdSource;
            private String goodsName;
            private String mainPic;
            private String finalPrice;
            private String couponPrice;
            private String commission;
            private String sales;

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getTbGoodsId() {
                return tbGoodsId;
            }

            public String getGoodsSource() {
                return goodsSource;
            }

            public String getThirdSource() {
                return thirdSource;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getMainPic() {
                return mainPic;
            }

            public String getFinalPrice() {
                return finalPrice;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public String getCommission() {
                return commission;
            }

            public String getSales() {
                return sales;
            }
        }
    }
}
