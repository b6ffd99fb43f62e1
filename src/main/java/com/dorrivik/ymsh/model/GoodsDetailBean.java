/*
 * Carries the detail of one goods item: a status code and message around a DataBean with the
 * item's ids, source, names, pictures, prices, commission, sales and links. Every field is private
 * with a getter and no setter or constructor, so values can only arrive by reflection, as a JSON
 * deserializer sets them; unset fields stay null, and code stays 0.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of goods/goodsDetail and the JD/PDD goods details.
 */
public class GoodsDetailBean {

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
     * Numbers such as price, couponPrice, finalPrice, commission and sales are kept as text, so a
     * caller must parse them and handle null or non-numeric values itself.
     */
    public static class DataBean {
        private String tljUrl;

        public String getTljUrl() {
            return tljUrl;
        }

        private String id;
        private String goodsId;
        private String goodsSource;
        private String thirdSource;
        private String goodsType;
        private String goodsName;
        private String shopName;
        private String mainPic;
        private List<String> smallImages;
        private String price;
        private String couponPrice;
        private String finalPrice;
        private String commission;
        private String sales;
        private String couponLink;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsSource() {
            return goodsSource;
        }

        public String getThirdSource() {
            return thirdSource;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getShopName() {
            return shopName;
        }

        public String getMainPic() {
            return mainPic;
        }

        /**
         * Returns the list held by this bean, not a copy, so changes made by the caller show in
         * the bean; it is null unless set.
         */
        public List<String> getSmallImages() {
            return smallImages;
        }

        public String getPrice() {
            return price;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getCommission() {
            return commission;
        }

        public String getSales() {
            return sales;
        }

        public String getCouponLink() {
            return couponLink;
        }
    }
}
