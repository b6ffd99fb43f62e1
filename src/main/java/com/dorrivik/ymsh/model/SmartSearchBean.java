/*
 * Holds the result of matching text to goods: code and message around a DataBean with a match flag
 * and a goodsList. Each GoodsListBean wraps one GoodsBean, so reaching an item takes getGoodsList,
 * then getGoods on an entry. Fields have getters only and are filled by reflection from a
 * deserializer; match is a primitive and stays false unless set, while the list and each goods
 * entry stay null.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of goods/smartSearch (the clipboard text matched to goods).
 */
public class SmartSearchBean {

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
        /** JSON key "match": true when the text was recognised as goods */
        private boolean match;
        /**
         * The list is returned itself and may be null or empty even when match is true, since the
         * two fields are set independently.
         */
        private List<GoodsListBean> goodsList;

        public boolean isMatch() {
            return match;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {
            /**
             * The extra wrapping level allows a null goods entry inside a non-null list, so check
             * getGoods before reading fields.
             */
            private GoodsBean goods;

            public GoodsBean getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String id;
                private String goodsId;
                private String tbGoodsId;
                private String thirdSource;
                /** "1" Taobao, "2" JD, "3" PDD */
                private String goodsSource;
                /**
                 * goodsType, couponLink and tljUrl sit beside the source fields; the bean holds no
                 * logic, so which link a caller opens is decided outside it.
                 */
                private String goodsType;
                private String couponLink;
                private String tljUrl;
                private String goodsName;
                private String mainPic;
                /**
                 * finalPrice, couponPrice and commission are text and are not computed from one
                 * another here.
                 */
                private String finalPrice;
                private String couponPrice;
                private String commission;
                /**
                 * perFace, integralNum and the two externalIntegralNumString fields are text like
                 * the prices; each external field is separate, and neither is derived from
                 * integralNum here.
                 */
                private String perFace;
                private String integralNum;
                private String externalIntegralNumString;
                private String externalIntegralNumString2;

                public String getId() {
                    return id;
                }

                public String getGoodsId() {
                    return goodsId;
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

                public String getGoodsType() {
                    return goodsType;
                }

                public String getCouponLink() {
                    return couponLink;
                }

                public String getTljUrl() {
                    return tljUrl;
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

                public String getPerFace() {
                    return perFace;
                }

                public String getIntegralNum() {
                    return integralNum;
                }

                public String getExternalIntegralNumString() {
                    return externalIntegralNumString;
                }

                public String getExternalIntegralNumString2() {
                    return externalIntegralNumString2;
                }
            }
        }
    }
}
