/*
 * Maps a page of brands: data.records lists brands, each with id, logo, name, introduction and its
 * own goods list. This class declares no code or msg, so only data can be read from it. Its goods
 * item class, goodsListBean, is also used by BigBrandDetailData.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of hdk/getBrandAndGoodsList.
 */
public class BigBrandGoodsListData {

    /**
     * The only field; a reply's status cannot be read through this type.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String brandId;
            private String brandLogo;
            private String brandName;
            private String brandIntroduce;
            /**
             * Each brand carries its own goods list, which stays null unless the reply contains
             * it.
             */
            private List<goodsListBean> goodsList;

            public String getBrandId() {
                return brandId;
            }

            public String getBrandLogo() {
                return brandLogo;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getBrandIntroduce() {
                return brandIntroduce;
            }

            public List<goodsListBean> getGoodsList() {
                return goodsList;
            }

            /**
             * The lowercase class name is referenced as it stands from BigBrandDetailData.
             */
            public static class goodsListBean {
                private String mainPic;
                private String goodsName;
                /**
                 * The price is a string, so arithmetic or sorting needs parsing.
                 */
                private String finalPrice;
                /**
                 * The three source and id fields are all kept as strings.
                 */
                private String tbGoodsId;
                private String thirdSource;
                private String goodsSource;

                public String getMainPic() {
                    return mainPic;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getFinalPrice() {
                    return finalPrice;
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
}
